/*
 * Checks the firmware settings screen against the test backend in two cases. With a bound box on
 * old firmware, the screen starts the update activity by itself, and the test follows that
 * activity until its view model reports up to date. A fresh firmware screen then shows the new
 * version and starts nothing. A box whose installed version has only two parts must also be shown
 * as up to date.
 */
package com.torvofen.muro.talrevex.home.setting.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.update.UpdateTalreVexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import musicbox.MusicBox;
import testsupport.Screen;
import testsupport.TestBackend;

/**
 * A bound box on old firmware: the firmware screen hands over to the update, which ends with the
 * box online on the new version; the firmware screen then shows that version, up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void updateEndsWithTheBoxOnlineOnTheNewVersion() throws Exception {
        // signUpWithBox gives the new account's box; boxes().box() returns its model, which is
        // read later for status and firmware.
        MusicBox box = TestBackend.boxes().box(TestBackend.signUpWithBox("firmware"));

        FirmwareUpdateActivity firmware = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        // A one-element array, because the lambda cannot assign a local variable but still has to
        // keep the intent it finds.
        Intent[] next = new Intent[1];
        // The firmware screen starts the update only after it has loaded the box's version, so the
        // start is polled rather than read at once.
        TestBackend.until(() -> (next[0] = shadowOf(firmware).getNextStartedActivity()) != null, 10);
        assertEquals(UpdateTalreVexActivity.class.getName(), next[0].getComponent().getClassName());

        UpdateTalreVexActivity update = Robolectric.buildActivity(UpdateTalreVexActivity.class, next[0]).setup().get();
        // While the box installs, the screen says so.
        TestBackend.until(() -> Screen.withText(update.getWindow().getDecorView(), update.getString(R.string.muro_box_update_subtitle)) != null, 10);
        // The update's view model sets this flag once the install is over; the wait is longer than
        // the others to cover the install.
        TestBackend.until(() -> update.obtainViewModel().getUpToDate().get(), 20);
        assertEquals("online", box.status());
        // The backend installs version 1.0.1 during the update.
        assertEquals("1.0.1", box.firmware());

        // A new firmware screen reloads the version from the backend, so it shows the installed
        // one.
        FirmwareUpdateActivity upToDate = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        View screen = upToDate.getWindow().getDecorView();
        TestBackend.until(() -> Screen.withText(screen, upToDate.getString(R.string.muro_box_firmware_up_to_date)) != null, 10);
        assertNotNull(Screen.withText(screen, upToDate.getString(R.string.talrevex_firmware_version, "1.0.1")));
        assertNull(shadowOf(upToDate).getNextStartedActivity());
    }

    @Test
    public void aBoxVersionOfTwoPartsReadsAsUpToDate() throws Exception {
        // Records "1.1" as installed: a version with no third part, which the screen must still
        // match as current instead of offering an update.
        TestBackend.server().firmwareInstalled(TestBackend.signUpWithBox("twoparts"), "1.1");

        FirmwareUpdateActivity firmware = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        View screen = firmware.getWindow().getDecorView();
        TestBackend.until(() -> Screen.withText(screen, firmware.getString(R.string.muro_box_firmware_up_to_date)) != null, 10);
        assertNotNull(Screen.withText(screen, firmware.getString(R.string.talrevex_firmware_version, "1.1")));
    }
}
