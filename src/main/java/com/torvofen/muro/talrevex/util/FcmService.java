package com.torvofen.muro.talrevex.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import java.util.Map;

import app.muro2.TalreVexApi;
import app.styles.RepositoryProvider;

/**
 * Hears the messaging service. A new registration token is registered with the backend, as the
 * profile screen registers the current one. A message that arrives while the app runs is shown
 * through the app's push channel; tapping it starts the app with the message's data as extras, as
 * the system does for a message that arrives in the background (WelcomeActivity reads
 * push_notification_type and url).
 */
public final class FcmService extends FirebaseMessagingService {
    private static final String TAG = "FcmService";
    private static final String CHANNEL_ID = "talrevex_push_channel";

    @Override
    public void onNewToken(final String token) {
        RepositoryProvider.Companion.getInstance(this).registerPushNotification(token, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "register pushNotification success, registrationId: " + token);
            }

            @Override
            public void onFailure(String errorCode) {
                Log.w(TAG, "register pushNotification fail, reason:" + errorCode);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : data.get("title");
        String body = notification != null ? notification.getBody() : data.get("body");

        Intent open = new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            open.putExtra(entry.getKey(), entry.getValue());
        }
        int id = (int) message.getSentTime();
        PendingIntent tap = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
