/*
 * Posts one system notification that shows the caller's title and body and, when tapped, opens
 * ZENVETECMain_Screen in a fresh task. The method wraps that launch in a PendingIntent and
 * configures a NotificationCompat builder on channel id "EDUHUB" with the alarm ringtone and a
 * short vibration. It then passes the built notification to NotificationManagerCompat.
 */
package com.zenvetec.galaxymatka;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {
    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage,String click,String type,String id) {

        Intent intent = new Intent(con, ZENVETECMain_Screen.class);
        // NEW_TASK together with CLEAR_TASK makes a tap discard the app's existing task stack, so
        // the main screen starts as the only activity in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(con, "EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setContentText(body)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0L, 500L})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(con);
        // The id is always 1, so each new notification replaces the one already shown instead of
        // stacking beside it.
        notificationManager.notify(1, builder.build());
    }
}
