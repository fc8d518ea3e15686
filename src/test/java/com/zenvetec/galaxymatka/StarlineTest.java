/*
 * Tests the starline screen with the phone clock at noon. It covers the time header, the three
 * markets and their play rules, pull to refresh, the back and history buttons, the winning and
 * notification lists, and a server error. Setup starts the main screen first, then builds the
 * starline screen directly and waits for three rows.
 */
package com.zenvetec.galaxymatka;

import static com.zenvetec.galaxymatka.Screens.next;
import static com.zenvetec.galaxymatka.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Starline, its market rules, and the histories. */
@RunWith(RobolectricTestRunner.class)
public class StarlineTest {

    private ZENVETECStarline starline;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        Screens.clockAt(12, 0);
        // The main screen is started only for the server reset and the dashboard load it performs;
        // the screen itself is not kept.
        Screens.start();
        starline = Robolectric.buildActivity(ZENVETECStarline.class).setup().get();
        list = Screens.rows(starline, R.id.recycler_view, 3);
    }

    @Test
    public void starlineShowsTimesAndMarketsRefreshesAndLeadsOn() throws Exception {
        assertEquals("10:00 AM-2", text(starline, R.id.put9));
        assertEquals("01:00 PM-9", text(starline, R.id.put12));
        assertEquals("STARLINE 10:00 AM", text(list.getChildAt(0), R.id.gamename1));

        SwipeRefreshLayout pull = starline.findViewById(R.id.pullToRefresh);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // a pull past the spinner's distance ends in the listener that the screen set
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The screen's listener must turn the spinner on itself. The wait ends only when the
        // reload turns it off, and a new adapter object shows the list was rebuilt.
        assertTrue(pull.isRefreshing());
        Screens.waitFor(() -> !pull.isRefreshing());
        assertNotSame(before, list.getAdapter());

        starline.findViewById(R.id.back).performClick();
        Intent back = next();
        assertEquals(ZENVETECMain_Screen.class.getName(), back.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP with nothing else set, so going back
        // returns to the existing main screen instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        starline.findViewById(R.id.bid).performClick();
        Intent bid = next();
        assertEquals("Bid History", bid.getStringExtra("type"));
        assertEquals("bid", bid.getStringExtra("types"));
        // Starline histories pass para "1", where the main screen passes "0".
        assertEquals("1", bid.getStringExtra("para"));
    }

    @Test
    public void openStarlineMarketOpensItsGameStageClosedAndOffOnesRefuse() throws Exception {
        list.getChildAt(0).findViewById(R.id.play).performClick();
        Intent stage = next();
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        // Starline's game stage gets para "1" and the open time in 24-hour form.
        assertEquals("1", stage.getStringExtra("para"));
        assertEquals("00:00", stage.getStringExtra("opentime"));

        View closed = list.getChildAt(1);
        assertEquals("Market Close", text(closed, R.id.availble));
        closed.findViewById(R.id.play).performClick();
        assertEquals("Market Close", ShadowToast.getTextOfLatestToast());
        View off = list.getChildAt(2);
        assertEquals("Market Off", text(off, R.id.availble));
        off.findViewById(R.id.play).performClick();
        assertEquals("Market Off", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void historyListsWinningsThroughTheWalletAdapterAndNoticesThroughTheirs() throws Exception {
        // Winning history goes through the wallet adapter, so its row has a remark and a signed
        // amount such as "+ 90".
        starline.findViewById(R.id.win).performClick();
        ZENVETECHistory winning = Screens.open(next());
        assertEquals("Winning History", text(winning, R.id.title));
        View row = Screens.rows(winning, R.id.recycler_view, 1).getChildAt(0);
        assertEquals("STARLINE 10:00 AM Single Win", text(row, R.id.remark));
        assertEquals("+ 90", text(row, R.id.amount));

        // The intent carries the same extras that the main screen's notification button sends.
        Intent intent = new Intent(starline, ZENVETECHistory.class).putExtra("type", "Notification")
                .putExtra("types", "notification").putExtra("para", "0");
        ZENVETECHistory notices = Screens.open(intent);
        row = Screens.rows(notices, R.id.recycler_view, 1).getChildAt(0);
        assertEquals("KALYAN result 123-68-567 declared", text(row, R.id.remark));
        // The notification row's layout has no amount view, so findViewById returns null, which
        // shows the notifications adapter was chosen.
        assertNull(row.findViewById(R.id.amount));
    }

    @Test
    public void serverErrorEndsTheLoadingWithNoMarkets() throws Exception {
        // With the server answering 500 the body is null, so no adapter is set, yet the loading
        // overlay still goes away.
        Screens.server().answerWith(500);
        ZENVETECStarline failed = Robolectric.buildActivity(ZENVETECStarline.class).setup().get();
        Screens.waitFor(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(((RecyclerView) failed.findViewById(R.id.recycler_view)).getAdapter());
    }
}
