/*
 * A request body that Gson writes with the JSON keys mobile, token, subdomain and type. All four
 * are set once in the constructor and have no getters.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Basic_SendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The argument order is mobile, token, subdomain, type. By default Gson leaves any null field
     * out of the JSON.
     */
    public Basic_SendData(String mobile, String token, String subdomain, String type) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.type = type;
    }
}
