/*
 * The login reply read by Gson: a success flag, a message, an account string and a token, exposed
 * through getters only.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Defaults to false when the key is absent, while the string fields default to null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("token")
    @Expose
    private String token;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
