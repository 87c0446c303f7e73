/*
 * Holds one deposit record read by Gson, with every field tied to a JSON key of another name:
 * datetime, payid, paytype and money. The money key fills the int points, so a fractional amount
 * fails to parse instead of being rounded.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

public class DepositTrace {
    @SerializedName("datetime")
    private String depositDate;
    @SerializedName("payid")
    private String depositId;
    @SerializedName("paytype")
    private String payment;
    @SerializedName("money")
    private int points;

    public String getDepositDate() {
        return depositDate;
    }

    public String getDepositId() {
        return depositId;
    }

    public String getPayment() {
        return payment;
    }

    public int getPoints() {
        return points;
    }

    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }

    public void setDepositId(String depositId) {
        this.depositId = depositId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
