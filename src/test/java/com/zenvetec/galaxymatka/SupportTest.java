/*
 * Tests the support chat and push messages. The ask helper picks a question in the spinner, whose
 * first entry is the "Select Query" prompt, and waits for the user's line and the bot's reply as
 * two chat rows. One test cuts the connection by pointing the HTTP proxy at port 1 and restores it
 * afterwards. Another delivers a messaging intent to the app's own service and inspects the
 * notification it posts.
 */
package com.zenvetec.galaxymatka;

import static com.zenvetec.galaxymatka.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The support chat bot and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private static ZENVETECSupport support() throws Exception {
        Screens.start().findViewById(R.id.support).performClick();
        return Screens.open(Screens.next());
    }

    /** Chooses the question in the spinner and answers the chat's reply to it. */
    private static String ask(ZENVETECSupport support, String question) throws Exception {
        Spinner spinner = support.findViewById(R.id.idEdtMessage);
        assertEquals("Select Query", spinner.getItemAtPosition(0));
        // Starting at index 1 means the prompt is never selected; choosing the matching item is
        // what sends the question.
        for (int i = 1; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(question)) {
                spinner.setSelection(i);
            }
        }
        RecyclerView chat = Screens.rows(support, R.id.idRVChats, 2);
        assertEquals(question, text(chat.getChildAt(0), R.id.idTVUser));
        return text(chat.getChildAt(1), R.id.idTVBot);
    }

    @Test
    public void chosenQuestionIsAnsweredByTheBot() throws Exception {
        assertEquals("Enter the points, pay by UPI and upload the payment screenshot.", ask(support(), "How to add points?"));
    }

    @Test
    public void unreachableBotIsShownAsNoInternet() throws Exception {
        ZENVETECSupport support = support();
        // Nothing listens on port 1, so the bot's request fails and the chat shows the no-internet
        // reply.
        System.setProperty("http.proxyPort", "1");
        try {
            assertEquals("No Internet Connection", ask(support, "How to withdraw points?"));
        } finally {
            // Calling Screens.server() runs useAsProxy and reset again, which undoes the changed
            // port even when the assertion fails.
            Screens.server();
        }
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("title", "KALYAN").putExtra("body", "Result 123-68-567").putExtra("id", "7");
        // The service class is found by resolving the intent against the app's manifest, so the
        // test never names it directly.
        String service = app.getPackageManager().resolveService(push, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel is checked to exist as well as to be used, because Android 8 and later do
        // not show notifications posted to a missing channel.
        assertNotNull(manager.getNotificationChannel("EDUHUB"));
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("KALYAN", shadowOf(notification).getContentTitle());
        assertEquals("Result 123-68-567", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZENVETECMain_Screen.class.getName(), opens.getComponent().getClassName());
    }
}
