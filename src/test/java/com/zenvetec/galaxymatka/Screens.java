package com.zenvetec.galaxymatka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import server.MatkaServer;

/** Runs the app's screens against the matka server stand-in, one per JVM. */
class Screens {

    private static MatkaServer server;

    static MatkaServer server() throws IOException {
        if (server == null) {
            server = new MatkaServer();
            server.useAsProxy();
        }
        server.reset();
        return server;
    }

    /** Sets the default time zone so that the phone's clock reads the given hour and minute now. */
    static void clockAt(int hour, int minute) {
        long day = 24 * 3600_000L;
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L - System.currentTimeMillis(), day);
        TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "PHONE"));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
