/*
 * Server reply for history lists: a status flag and the rows. If the JSON lacks those keys, Gson
 * leaves status false and data null.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
