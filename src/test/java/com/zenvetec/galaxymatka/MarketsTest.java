/*
 * Robolectric tests that start the main screen against the test server with the phone clock at
 * noon, then wait for three market rows. They check each row's text, the stored settings, where
 * each button leads, which markets may open a game stage, and how the chart lays out panels and
 * jodis. Each test begins from a reset server, because Screens.start resets it.
 */
package com.zenvetec.galaxymatka;

import static com.zenvetec.galaxymatka.Screens.next;
import static com.zenvetec.galaxymatka.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.galaxymatka.storage.ShareprefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The main screen, its market rules, the chart and the game stage. */
@RunWith(RobolectricTestRunner.class)
public class MarketsTest {

    private ZENVETECMain_Screen main;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        // The clock is fixed before the screen starts, so the running, closed and holiday labels
        // checked below do not depend on when the test runs.
        Screens.clockAt(12, 0);
        main = Screens.start();
        // The list must reach exactly three rows. The tests rely on their order: KALYAN, then a
        // closed market, then a holiday market.
        list = Screens.rows(main, R.id.recycler_view, 3);
    }

    @Test
    public void mainScreenShowsMarketsStoresSettingsAndLeadsToEachScreen() throws Exception {
        View kalyan = list.getChildAt(0);
        assertEquals("KALYAN", text(kalyan, R.id.gamename1));
        assertEquals("123-68-567", text(kalyan, R.id.result));
        assertEquals("Market Running", text(kalyan, R.id.availble));
        assertEquals("Open : 12:00 AM", text(kalyan, R.id.time1));
        assertEquals("Close : 11:59 PM", text(kalyan, R.id.time2));
        // These values come from the server's settings map and are copied by the dashboard
        // callback for each key in SETTINGS.
        assertEquals("25000", ShareprefManager.getExamData("MAW", main));
        assertEquals("galaxymatka@paytm", ShareprefManager.getExamData("extra2", main));
        // The questions are compared as a set because putStringSet keeps no order.
        assertEquals(Set.of("How to add points?", "How to withdraw points?"),
                main.getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).getStringSet("questions", null));

        ((TextView) main.findViewById(R.id.amount)).setText("250");
        main.findViewById(R.id.pay2).performClick();
        // Each click is followed by its own next() call, so every intent is checked against the
        // button that started it.
        Intent points = next();
        assertEquals(PointView.class.getName(), points.getComponent().getClassName());
        assertEquals("250", points.getStringExtra("amount"));
        assertEquals("2", points.getStringExtra("payOption"));
        main.findViewById(R.id.wallet).performClick();
        assertEquals("wallet", next().getStringExtra("types"));
        main.findViewById(R.id.notification).performClick();
        assertEquals("notification", next().getStringExtra("types"));
        // The two arrays are parallel: button i must open screen i.
        int[] buttons = {R.id.starline, R.id.withdraw, R.id.support};
        Class<?>[] screens = {ZENVETECStarline.class, ZENVETECWithdrawPoint.class, ZENVETECSupport.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void openMarketOpensItsGameStageClosedAndOffOnesRefuse() throws Exception {
        // KALYAN is open all day, so at noon it starts the game stage with para "0". The stage
        // shows the times in 24-hour form, 00:00 and 23:59, while the row showed 12:00 AM and
        // 11:59 PM.
        list.getChildAt(0).findViewById(R.id.play).performClick();
        ZENVETECGameStage stage = Screens.open(next());
        assertEquals("0", stage.getIntent().getStringExtra("para"));
        assertEquals("KALYAN", text(stage, R.id.gamename));
        assertEquals("Open : 00:00", text(stage, R.id.opentime));
        assertEquals("Close : 23:59", text(stage, R.id.closetime));

        View milan = list.getChildAt(1);
        assertEquals("Market Close", text(milan, R.id.availble));
        milan.findViewById(R.id.play).performClick();
        // A refused play only shows a toast and starts no screen, so next() returns null.
        assertEquals("Market Close", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        View rajdhani = list.getChildAt(2);
        assertEquals("Holiday", text(rajdhani, R.id.availble));
        rajdhani.findViewById(R.id.play).performClick();
        // A holiday market shows "Holiday" on its row but "Market Off" in the toast.
        assertEquals("Market Off", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void chartSplitsPanelsOnLinesAndShowsRedJodisInRed() throws Exception {
        // The chart gets its rows from the intent's list extra, so they must appear without
        // another request.
        list.getChildAt(0).findViewById(R.id.chart).performClick();
        ZENVETECChart chart = Screens.open(next());
        assertEquals("KALYAN", text(chart, R.id.gamename));
        RecyclerView rows = Screens.rows(chart, R.id.recycler_view, 2);
        View first = rows.getChildAt(0);
        assertEquals("07-12-2026", text(first, R.id.date));
        // A panel's digits are shown one per line, so 123 becomes "1\n2\n3" and 567 becomes
        // "5\n6\n7".
        assertEquals("1\n2\n3", text(first, R.id.one));
        assertEquals("5\n6\n7", text(first, R.id.three));
        TextView plain = first.findViewById(R.id.two);
        TextView red = rows.getChildAt(1).findViewById(R.id.two);
        assertEquals("68", plain.getText().toString());
        // Only the second row's jodi, 94, is red; 68 keeps a different color.
        assertNotEquals(Color.parseColor("#D81010"), plain.getCurrentTextColor());
        assertEquals("94", red.getText().toString());
        assertEquals(Color.parseColor("#D81010"), red.getCurrentTextColor());
    }
}
