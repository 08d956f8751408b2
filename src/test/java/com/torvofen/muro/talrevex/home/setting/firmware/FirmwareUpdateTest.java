package com.torvofen.muro.talrevex.home.setting.firmware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvofen.muro.talrevex.intro.update.UpdateTalreVexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import musicbox.MusicBox;
import testsupport.TestBackend;

/** A bound box on old firmware: the firmware screen hands over to the update, which ends with the box online on the new version. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void updateEndsWithTheBoxOnlineOnTheNewVersion() throws Exception {
        MusicBox box = TestBackend.boxes().box(TestBackend.signUpWithBox("firmware"));

        FirmwareUpdateActivity firmware = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestBackend.until(() -> (next[0] = shadowOf(firmware).getNextStartedActivity()) != null, 10);
        assertEquals(UpdateTalreVexActivity.class.getName(), next[0].getComponent().getClassName());

        UpdateTalreVexActivity update = Robolectric.buildActivity(UpdateTalreVexActivity.class, next[0]).setup().get();
        TestBackend.until(() -> update.obtainViewModel().getUpToDate().get(), 20);
        assertEquals("online", box.status());
        assertEquals("1.0.1", box.firmware());
    }
}
