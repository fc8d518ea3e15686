/*
 * Drives the withdraw screen under Robolectric. Each test starts from the main screen with the
 * clock at noon and opens the withdraw screen from it. The ask helper then fills the points field,
 * picks a payment method, presses submit and reads the latest toast. The first test follows a
 * request that goes through to the reloaded history list. The second walks each refusal, and the
 * third makes the local server fail every call.
 */
package com.zenvetec.galaxymatka;

import static com.zenvetec.galaxymatka.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a withdraw, and the checks before it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private ZENVETECWithdrawPoint withdraw;

    @Before
    public void open() throws Exception {
        // Noon is inside the allowed withdraw hours; eachCheckRefusesAsWritten moves the clock to
        // 23:59 to hit the time refusal.
        Screens.clockAt(12, 0);
        Screens.start().findViewById(R.id.withdraw).performClick();
        // Screens.next() gives the Intent the click started, and Screens.open turns it into the
        // running withdraw activity.
        withdraw = Screens.open(Screens.next());
        // The history list starts with one row; requestIsSentAndListedAsPending expects two after
        // its request.
        Screens.rows(withdraw, R.id.recycler_view, 1);
    }

    /**
     * A method of 0 clicks no payment button, which leaves the method unselected. The returned
     * text is the latest toast, which can be an earlier one if submit showed none.
     */
    private String ask(String points, int method) {
        ((TextView) withdraw.findViewById(R.id.name)).setText(points);
        if (method != 0) {
            withdraw.findViewById(method).performClick();
        }
        withdraw.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void requestIsSentAndListedAsPending() throws Exception {
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.mtext).getVisibility());
        assertEquals("Withdraw requests are paid within one hour", text(withdraw, R.id.mtext));
        ask("1000", R.id.pay2);
        // The progress view going back to GONE marks the end of the server call.
        Screens.waitFor(() -> withdraw.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Withdraw request of 1000 points sent", ShadowToast.getTextOfLatestToast());
        Intent reload = Screens.next();
        // The reload must carry exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reload.getFlags());
        // Row 0 is the newest entry, the request just sent.
        View row = Screens.rows(Screens.open(reload), R.id.recycler_view, 2).getChildAt(0);
        assertEquals("- 1000", text(row, R.id.amount));
        assertEquals("PhonePe", text(row, R.id.type));
        // Amber is the colour a pending request's amount is drawn in.
        assertEquals(Color.parseColor("#FFC107"), ((TextView) row.findViewById(R.id.amount)).getCurrentTextColor());
    }

    @Test
    public void eachCheckRefusesAsWritten() {
        assertEquals("Fill Points", ask("", 0));
        // 499 and 25001 sit one point outside the 500 and 25000 limits.
        assertEquals("Minimum Point Withdraw is 500 Rs", ask("499", 0));
        assertEquals("Maximum Point Withdraw is 25000 Rs", ask("25001", 0));
        assertEquals("Select Method", ask("1000", 0));
        assertEquals("Google Pay Number Not Saved", ask("1000", R.id.pay1));
        assertEquals("Bank Details Not Saved", ask("1000", R.id.pay4));
        Screens.clockAt(23, 59);
        assertEquals("Withdraw Will be possible from 00:00 to this 23:59 time", ask("1000", R.id.pay2));
        // No refused request may start another screen.
        assertNull(Screens.next());
    }

    @Test
    public void serverErrorsAreShownAndEndTheWaiting() throws Exception {
        // From here every call gets status 500 with no body, so the request and any later loading
        // fail.
        Screens.server().answerWith(500);
        ask("1000", R.id.pay2);
        Screens.waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, withdraw.findViewById(R.id.progress).getVisibility());
        // A freshly built screen loads its history from the failing server; its progress view must
        // still end up hidden.
        withdraw = Robolectric.buildActivity(ZENVETECWithdrawPoint.class).setup().get();
        Screens.waitFor(() -> withdraw.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(Screens.next());
    }
}
