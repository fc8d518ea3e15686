/*
 * Keeps one Retrofit instance for the app, built on the first call. Gson converts the JSON bodies,
 * and callbacks are posted to the main looper's Handler, so onResponse and onFailure can touch
 * views directly.
 */
package com.zenvetec.galaxymatka.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    // the matka server's address: set by whoever deploys the app
    private static final String BASE_URL = "https://YOUR-SERVER-DOMAIN/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
