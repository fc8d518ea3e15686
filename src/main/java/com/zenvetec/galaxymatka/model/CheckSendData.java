/*
 * A Gson request body that carries mobile, token and id under the same JSON keys, fixed at
 * construction.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The arguments map in order to mobile, token and id.
     */
    public CheckSendData(String mobile, String token, String id) {
        this.mobile = mobile;
        this.token = token;
        this.id = id;
    }
}
