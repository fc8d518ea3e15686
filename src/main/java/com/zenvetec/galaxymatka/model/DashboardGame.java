/*
 * One game entry of the dashboard reply, filled by Gson from JSON. It holds a name, the current
 * result, the market status, two time pairs and a chart of past results. It is read-only, with one
 * getter per field and no setters or constructor.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardGame {

    @SerializedName("game_name")
    @Expose
    private String game_name;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("market_status")
    @Expose
    private String market_status;
    /**
     * time1 and time2 are separate JSON keys from open_time and close_time, and nothing here links
     * the two pairs.
     */
    @SerializedName("time1")
    @Expose
    private String time1;
    @SerializedName("time2")
    @Expose
    private String time2;
    @SerializedName("open_time")
    @Expose
    private String open_time;
    @SerializedName("close_time")
    @Expose
    private String close_time;
    /**
     * This stays null when the JSON has no chart key, so check it before iterating.
     */
    @SerializedName("chart")
    @Expose
    private List<DashboardGameResult> chart;

    public String getGame_name() {
        return game_name;
    }

    public String getResult() {
        return result;
    }

    public String getMarket_status() {
        return market_status;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
