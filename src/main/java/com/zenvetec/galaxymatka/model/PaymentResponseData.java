/*
 * One payment record as Gson reads it: remark, date, time, type, amount, status and mode, all kept
 * as strings with a getter each.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponseData {

    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The amount arrives as a string, so arithmetic needs parsing first, which throws
     * NumberFormatException on text that is not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * This status is a string, unlike the boolean status of the login and dashboard replies.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mode")
    @Expose
    private String mode;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }
}
