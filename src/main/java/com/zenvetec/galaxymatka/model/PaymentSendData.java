/*
 * A payment request body that Gson writes with eight string keys: token, mobile, amount, mode,
 * remark, subdomain, para and type.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSendData {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("para")
    @Expose
    private String para;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * All eight parameters are Strings, so the compiler cannot catch swapped arguments. Keep the
     * order token, mobile, amount, mode, remark, subdomain, para, type. By default Gson leaves
     * null values out of the JSON.
     */
    public PaymentSendData(String token, String mobile, String amount, String mode, String remark, String subdomain, String para, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.mode = mode;
        this.remark = remark;
        this.subdomain = subdomain;
        this.para = para;
        this.type = type;
    }
}
