/*
 * Records one purchase as Gson maps it: the novel bought, its author and cover, the amount spent,
 * and when and under which order id it happened.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PurchaseTrace {
    private String authorName;

    /**
     * totalSpend fills an int. Gson rejects a fractional value here with an exception rather than
     * rounding it.
     */
    @SerializedName("totalSpend")
    private int expense;
    private String novelCover;
    private String novelId;
    private String novelName;

    /**
     * payTime is turned into a Date by Gson's date handling. The getter returns this same mutable
     * instance.
     */
    @SerializedName("payTime")
    private Date purchaseDate;

    /**
     * orderId is kept as a String.
     */
    @SerializedName("orderId")
    private String purchaseId;

    public String getAuthorName() {
        return authorName;
    }

    public int getExpense() {
        return expense;
    }

    public String getNovelCover() {
        return novelCover;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setExpense(int expense) {
        this.expense = expense;
    }

    public void setNovelCover(String novelCover) {
        this.novelCover = novelCover;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
