/*
 * One dated row of a game's chart, with three result strings under the keys one, two and three.
 * Gson fills it, and Serializable lets rows be put into an Intent or Bundle as extras.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardGameResult implements Serializable {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("one")
    @Expose
    private String one;
    @SerializedName("two")
    @Expose
    private String two;
    @SerializedName("three")
    @Expose
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
