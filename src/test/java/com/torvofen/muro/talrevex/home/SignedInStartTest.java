package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.TestBackend;

/** A user signed in through the stand-in backend starts the app and lands on the tabbed home. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void signedInUserLandsOnHomeWithItsTabs() throws Exception {
        TestBackend.startProviders();
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                "home" + System.nanoTime() + "@example.test", "secret1");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Created only: starting it binds the playback service, which this host doesn't run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = home.findViewById(R.id.bnv_navigation);
        assertEquals(4, tabs.getMenu().size());
    }
}
