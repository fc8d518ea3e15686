/*
 * Not an assertion test: it starts the main screen against the test server and prints one line per
 * market row for inspection. Each line gives the name, result, state and both times, separated by
 * bars.
 */
package com.zenvetec.galaxymatka;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's main screen against the matka server stand-in and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ZENVETECMain_Screen main = Screens.start();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        System.out.println("\n" + main.getString(R.string.app_name) + ": markets");
        // Only rows already laid out are printed, because Screens.start waits for the overlay to
        // hide, not for a row count.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(Screens.text(row, R.id.gamename1) + " | " + Screens.text(row, R.id.result) + " | "
                    + Screens.text(row, R.id.availble) + " | " + Screens.text(row, R.id.time1) + " | " + Screens.text(row, R.id.time2));
        }
    }
}
