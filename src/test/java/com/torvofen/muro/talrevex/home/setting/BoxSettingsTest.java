/*
 * Tests the screens for a bound box against the shared test backend, each test signing up a user
 * bound to a box through TestBackend.signUpWithBox and using the serial it returns. The settings
 * helpers build the settings screen from an intent and wait until its view model is ready, and
 * value reads a row's text by child position, so a test can click a row's step button and read the
 * new value. Other tests reach the rename screen from the home tab, list and remove bound users
 * with a second account, and read the address each web screen's WebView loaded.
 */
package com.torvofen.muro.talrevex.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PairingDevice;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.setting.bindeduser.BindedUserActivity;
import com.torvofen.muro.talrevex.home.setting.customplaylist.CustomPlaylistActivity;
import com.torvofen.muro.talrevex.home.setting.device.DeviceSettingActivity;
import com.torvofen.muro.talrevex.home.setting.name.DeviceNameActivity;
import com.torvofen.muro.talrevex.home.setting.support.SupportMuroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.muro2.MuroRepository;
import testsupport.Screen;
import testsupport.TestBackend;

/**
 * The screens the "My music box" tab opens for a bound box: its settings, its name, the users
 * bound to it and the web forms, whose addresses carry the user's e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxSettingsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The settings screen of the box, once it shows the box's settings. */
    private static DeviceSettingActivity settings(String sn) throws Exception {
        // Builds the launcher intent for the box with this serial and hands it to the intent
        // overload.
        return settings(DeviceSettingActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), new PairingDevice(true, sn, sn)));
    }

    /** The settings screen this intent opens, once it shows the box's settings. */
    private static DeviceSettingActivity settings(Intent intent) throws Exception {
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // It loads them twice as it opens (its view is made, then resumed); a user taps once both
        // have answered.
        TestBackend.until(() -> settings.getViewModel().getReady().get(), 10);
        // The pause lets the second load begin, so the second wait sees it finish rather than the
        // ready flag left by the first.
        TestBackend.idle(1000);
        TestBackend.until(() -> settings.getViewModel().getReady().get(), 10);
        return settings;
    }

    /** The value the row shows: its text between the two buttons. */
    private static String value(Activity screen, int row) {
        // The tests click child 3, the button after this text, to step the value.
        return ((TextView) ((ViewGroup) screen.findViewById(row)).getChildAt(2)).getText().toString();
    }

    @Test
    public void settingsChangeTheBox() throws Exception {
        String sn = TestBackend.signUpWithBox("settings");
        DeviceSettingActivity settings = settings(sn);
        // 85% is the speed the new box starts with.
        assertEquals("85%", value(settings, R.id.ll_motor_speed));
        assertNotNull(Screen.withText(settings.getWindow().getDecorView(), settings.getString(R.string.device_setting_label_motor_speed)));
        ((ViewGroup) settings.findViewById(R.id.ll_motor_speed)).getChildAt(3).performClick();
        ((ViewGroup) settings.findViewById(R.id.ll_motor_aft_time)).getChildAt(3).performClick();
        // The screen shows the new values, and says when each is saved.
        TestBackend.until(() -> ShadowToast.shownToastCount() == 2 && value(settings, R.id.ll_motor_speed).equals("86%")
                && value(settings, R.id.ll_motor_aft_time).equals("0.5s"), 10);

        // A new screen loads again from the backend, so matching values show they were saved, not
        // only shown.
        DeviceSettingActivity again = settings(sn);
        assertEquals("86%", value(again, R.id.ll_motor_speed));
        assertEquals("0.5s", value(again, R.id.ll_motor_aft_time));
    }

    @Test
    public void renameSendsTheNewNameAndNoEmptyOne() throws Exception {
        String sn = TestBackend.signUpWithBox("rename");
        HomeActivity home = TestBackend.startHome();
        home.findViewById(R.id.home_tab_talrevex).performClick();
        // The settings row is tapped only once the tab knows the user has a bound box.
        TestBackend.until(() -> home.getBatteryViewModel().getHasBindingDevice().get(), 10);
        Screen.tap(Screen.withText(home.getWindow().getDecorView(), home.getString(R.string.muro_setting_label_device_settings)));
        // Built from the intent the home screen started, so the tab's navigation is tested too.
        DeviceSettingActivity settings = settings(shadowOf(home).getNextStartedActivity());
        Screen.tap(Screen.withText(settings.getWindow().getDecorView(), settings.getString(R.string.device_setting_label_display_name)));
        DeviceNameActivity rename = Robolectric.buildActivity(DeviceNameActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText name = Screen.first(rename.getWindow().getDecorView(), EditText.class, view -> true);
        // The name field starts with the box's serial.
        assertEquals(sn, name.getText().toString());

        // A blank name: after a second the screen is still open, so it was not sent.
        name.setText(" ");
        shadowOf(rename).clickMenuItem(R.id.menu_done);
        TestBackend.idle(1000);
        assertFalse(rename.isFinishing());
        name.setText("Kitchen box");
        shadowOf(rename).clickMenuItem(R.id.menu_done);
        // A real name is sent, and the screen closes.
        TestBackend.until(rename::isFinishing, 10);
        // Back from the settings, the tab shows the new name.
        settings.finish();
        TestBackend.backHome(null);
        // The new name shows once the tab has loaded it again.
        TestBackend.until(() -> Screen.withText(home.getWindow().getDecorView(), "Kitchen box") != null, 10);
    }

    @Test
    public void boundUsersAreListedAndRemoved() throws Exception {
        String sn = TestBackend.signUpWithBox("member");
        // A second account binds the same serial, so the box has two bound users; "ok" confirms
        // the binding is stored.
        MuroRepository owner = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        TestBackend.signUp(owner, "owner" + System.nanoTime() + "@example.test", "secret1");
        AtomicReference<String> bound = new AtomicReference<>();
        owner.updateDeviceSn(sn, TestBackend.answer(bound));
        assertEquals("ok", TestBackend.await(bound));

        BindedUserActivity users = Robolectric.buildActivity(BindedUserActivity.class).setup().get();
        RecyclerView rows = Screen.first(users.getWindow().getDecorView(), RecyclerView.class, view -> true);
        TestBackend.until(() -> rows.getChildCount() == 2, 10);
        // The first user bound the box; the owner removes them.
        rows.getChildAt(0).findViewById(R.id.iv_user_unbind).performClick();
        // Idling runs the pending fragment transaction, so the confirm dialog can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) users.getSupportFragmentManager().findFragmentByTag("DeleteBindedUserDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.until(users::isFinishing, 10);
        // Removing a user closes the list and hands back the box's serial under
        // auto_bind_device_sn.
        assertEquals(sn, shadowOf(users).getResultIntent().getStringExtra("auto_bind_device_sn"));

        // A new list loads from the backend and shows the one user left.
        BindedUserActivity again = Robolectric.buildActivity(BindedUserActivity.class).setup().get();
        RecyclerView left = Screen.first(again.getWindow().getDecorView(), RecyclerView.class, view -> true);
        TestBackend.until(() -> left.getChildCount() == 1, 10);
    }

    /** The address the screen's web view loaded (it shows once the page has finished). */
    private static String loaded(Activity screen, int webView) throws Exception {
        // A one-element array lets the lambda hand the address out; the condition assigns and
        // tests it in one step.
        String[] url = new String[1];
        TestBackend.until(() -> {
            WebView view = screen.findViewById(webView);
            return view != null && (url[0] = shadowOf(view).getLastLoadedUrl()) != null;
        }, 10);
        return url[0];
    }

    @Test
    public void webFormsCarryTheUsersEmail() throws Exception {
        String sn = TestBackend.signUpWithBox("forms");
        // The address given to the screen has no query; the screen adds the user's e-mail itself.
        String form = "https://vendor.example/en/playlist-upload-en/";
        Intent playlist = CustomPlaylistActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), form);
        String address = loaded(Robolectric.buildActivity(CustomPlaylistActivity.class, playlist).setup().get(), R.id.web_view);
        // matches covers the whole address, so account_email must be its only parameter; \d+
        // accepts the digits after the prefix given to signUpWithBox.
        assertTrue(address, address.matches("https://vendor\\.example/en/playlist-upload-en/\\?account_email=forms\\d+@example\\.test"));

        Intent support = SupportMuroActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "https://vendor.example/en/contact-en/", sn);
        // The support screen is given the box's serial as well.
        address = loaded(Robolectric.buildActivity(SupportMuroActivity.class, support).setup().get(), R.id.support_web_view);
        // Here account_email sits between other parameters, with & on both sides.
        assertTrue(address, address.matches(".*&account_email=forms\\d+@example\\.test&.*"));
        // The box runs the firmware it came with.
        assertTrue(address, address.endsWith("&device_info=" + sn + "+(1.0.0)"));
    }
}
