/*
 * Data holder for a user's account figures (balance, bonus points, moonstone, nutrition, a code
 * and message totals), filled from JSON by Gson. @SerializedName maps the JSON keys that differ
 * from the field names. Fields without it, such as balance, nutrition and code, are matched by
 * their own names.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

public class Account {
  @SerializedName("backPoint")
  private int bonusPoints; // 加成积分
  private int balance; // 橙币
  @SerializedName("coinstotal")
  private int moonstone; // 月石
  private int nutrition; // 营养液
  private String code;
  /**
   * The total and the private and public counts come from three separate keys. Nothing here checks
   * that the two parts add up to the total.
   */
  @SerializedName("smstotal")
  private int msgTotal; // IM总数
  @SerializedName("smstotalPrivate")
  private int msgTotalPrivate; // IM 私信
  @SerializedName("smstotalPublic")
  private int msgTotalPublic; // IM公信

  public int getBalance() {
    return balance;
  }

  public int getBonusPoints() {
    return bonusPoints;
  }

  public String getCode() {
    return code;
  }

  public int getMoonstone() {
    return moonstone;
  }

  public int getMsgTotal() {
    return msgTotal;
  }

  public int getMsgTotalPrivate() {
    return msgTotalPrivate;
  }

  public int getMsgTotalPublic() {
    return msgTotalPublic;
  }

  public int getNutrition() {
    return nutrition;
  }

  public void setBalance(int balance) {
    this.balance = balance;
  }

  public void setBonusPoints(int bonusPoints) {
    this.bonusPoints = bonusPoints;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMoonstone(int moonstone) {
    this.moonstone = moonstone;
  }

  public void setMsgTotal(int msgTotal) {
    this.msgTotal = msgTotal;
  }

  public void setMsgTotalPrivate(int msgTotalPrivate) {
    this.msgTotalPrivate = msgTotalPrivate;
  }

  public void setMsgTotalPublic(int msgTotalPublic) {
    this.msgTotalPublic = msgTotalPublic;
  }

  public void setNutrition(int nutrition) {
    this.nutrition = nutrition;
  }
}
