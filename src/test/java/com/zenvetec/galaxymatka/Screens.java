package com.zenvetec.galaxymatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.api.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import server.MatkaServer;

/** Runs the app's screens against the matka server stand-in (one per JVM), as a player would. */
class Screens {

    /**
     * One server per JVM. It is created once and reset on every call to server().
     */
    private static MatkaServer server;

    static MatkaServer server() throws Exception {
        if (server == null) {
            // the host of the app's base URL, read before the app's client is made: it takes the
            // certificates that the JVM trusts when it is made
            Field url = RetrofitClient.class.getDeclaredField("BASE_URL");
            url.setAccessible(true);
            server = new MatkaServer(HttpUrl.get((String) url.get(null)).host());
        }
        // Points the proxy back at the server on every call, which also undoes a test that changed
        // the proxy port.
        server.useAsProxy();
        server.reset();
        return server;
    }

    /** The app's start: the main screen once its markets are shown. */
    static ZENVETECMain_Screen start() throws Exception {
        server();
        ZENVETECMain_Screen main = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // The spinner goes away after the dashboard call ends, whether it succeeded or failed.
        waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        return main;
    }

    /** Sets the default time zone so that the phone's clock reads the given hour and minute now. */
    static void clockAt(int hour, int minute) {
        // Example: to read 12:00 (43,200,000 ms) when UTC is 09:30 (34,200,000 ms into the day),
        // the offset is 9,000,000 ms, which is +2:30.
        long day = 24 * 3600_000L;
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L - System.currentTimeMillis(), day);
        // Offsets over 12 h are taken the other way round so the zone stays within ±12 h; for
        // example, +20 h becomes −4 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "PHONE"));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries of 50 ms is about 10 s. The sleep lets the HTTP thread answer, and idle runs
        // the callbacks it posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle and check, so a condition met during the final sleep still passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    /** The screen that the app started last, or null. */
    static Intent next() {
        // Each call takes one started intent off the queue, so a second call for the same start
        // returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that an intent of the app names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building the screen with the intent makes its extras visible through getIntent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows of a list once it shows the given number of them. */
    static RecyclerView rows(Activity screen, int id, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // Waits for this exact count, so extra or missing rows time out.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
