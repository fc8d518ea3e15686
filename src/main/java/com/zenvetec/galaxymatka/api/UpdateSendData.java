/*
 * Holds the values that the api interface's UPDATE call sends as its JSON body. Gson writes the
 * twelve annotated fields under the keys named in @SerializedName, while branch, result, extra1
 * and extra2 carry no annotations. All sixteen values are set once through the constructor and
 * read back through getters, and the class has no setters.
 */
package com.zenvetec.galaxymatka.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSendData {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("subdomain")
    @Expose
    private String subdomain;
    @SerializedName("gpay")
    @Expose
    private String gpay;
    @SerializedName("phonepay")
    @Expose
    private String phonepay;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("accountno")
    @Expose
    private String accountno;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("pass")
    @Expose
    private String pass;
    private String branch,result,extra1,extra2;

    /**
     * Every parameter is a String, so passing arguments out of order still compiles but sends
     * values under the wrong keys; call sites have to follow this exact order.
     */
    public UpdateSendData(String mobile, String token, String subdomain, String gpay, String phonepay, String paytm, String bankname, String accountno, String ifsc, String name, String email, String pass, String branch,String result,String extra1,String extra2) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.pass = pass;
        this.branch = branch;
        this.result = result;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * result, extra1 and extra2 can only be read here, since the constructor is the only place
     * that sets them.
     */
    public String getResult() {
        return result;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

    public String getBranch() {
        return branch;
    }
}
