/*
 * Stores and reads string values one key at a time in the private shared-preferences file
 * ZENVETECLogin.
 */
package com.zenvetec.galaxymatka.storage;

import android.content.Context;

public class ShareprefManager {

    private static final String PREF_NAME = "ZENVETECLogin";

    public static void setExamData(String key, String value, Context context) {
        // apply() writes to disk in the background, yet a following getExamData already sees the
        // new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getExamData(String key, Context context) {
        // An unknown key returns an empty string, not null.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
