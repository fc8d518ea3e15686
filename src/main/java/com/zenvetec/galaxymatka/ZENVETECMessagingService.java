/*
 * Turns each incoming push message into a notification. On Android 8.0 and later it first makes
 * sure a default-importance channel with id EDUHUB exists. It then passes the message's title,
 * body, click, type and id data entries to NotificationBuilder.displaynotification.
 */
package com.zenvetec.galaxymatka;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ZENVETECMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Notification channels exist only from API 26, so this version check guards the channel
        // calls below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The channel is created only when it is missing, so repeated messages leave it
            // unchanged.
            if (manager.getNotificationChannel("EDUHUB") == null) {
                manager.createNotificationChannel(new NotificationChannel("EDUHUB", "EDUHUB", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // Any key missing from the data map gives null, which is passed on as is.
        Map<String, String> data = remoteMessage.getData();
        NotificationBuilder.displaynotification(this, data.get("title"), data.get("body"), remoteMessage,
                data.get("click"), data.get("type"), data.get("id"));
    }
}
