/*
 * The top-level dashboard reply parsed by Gson. It holds a success flag, the list of games, a map
 * of string settings and a list of question strings.
 */
package com.zenvetec.galaxymatka.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DashboardResponse {

    /**
     * A missing status key leaves the primitive default false, so its absence reads as failure.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("game")
    @Expose
    private List<DashboardGame> game;
    /**
     * Looking up a key that the JSON did not send returns null.
     */
    @SerializedName("settings")
    @Expose
    private Map<String, String> settings;
    @SerializedName("questions")
    @Expose
    private List<String> questions;

    public boolean isStatus() {
        return status;
    }

    public List<DashboardGame> getGame() {
        return game;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public List<String> getQuestions() {
        return questions;
    }
}
