/*
 * Exercises the app's messaging service in two ways. It hands FcmService a NEW_TOKEN intent, as
 * the SDK does, and checks that the backend records the token for the signed-in user. It also
 * sends the RECEIVE broadcast to the app's package, checks the notification that results, and
 * follows its content intent through the welcome screen to a view of the message's URL.
 */
package com.torvofen.muro.talrevex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testsupport.Screens;
import testsupport.TestBackend;

/**
 * The messaging service as the messaging SDK runs it: a new token is registered with the backend;
 * a message that Play services hand to the app while it runs shows a notification, which opens
 * its page.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void newTokenIsRegisteredWithTheBackend() throws Exception {
        String mail = "push" + System.nanoTime() + "@example.test";
        // Sign-up leaves this user signed in, so the token is registered under this address.
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()), mail, "secret1");
        BackendServer backend = TestBackend.server();

        // The token goes in the "token" extra of the NEW_TOKEN intent.
        Robolectric.setupService(FcmService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        // The backend stores the token with an "fcm:" prefix, so "token-1" is recorded as
        // "fcm:token-1".
        TestBackend.until(() -> backend.pushRegistrations(mail).contains("fcm:token-1"), 10);
    }

    @Test
    public void messageShowsANotificationThatOpensItsPage() throws Exception {
        // as Play services hand a message to the app: the broadcast to its package
        Application app = RuntimeEnvironment.getApplication();
        // The message's data travels as extras; the CUSTOM_URL type goes with a url extra, which
        // is the page the notification opens.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("google.message_id", "message-1")
                .putExtra("title", "New songs")
                .putExtra("body", "Ten new songs for the box")
                .putExtra("push_notification_type", "CUSTOM_URL")
                .putExtra("url", "https://vendor.example/en/news/"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the list is polled.
        TestBackend.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 10);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New songs", shadowOf(shown).getContentTitle());
        // Firing the content intent starts the welcome screen, which then starts a view of the
        // URL.
        shown.contentIntent.send();
        WelcomeActivity welcome = Screens.next(WelcomeActivity.class);
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://vendor.example/en/news/", page.getDataString());
    }
}
