/*
 * Drives HomeActivity against the test backend. An account is signed up with one box, a second box
 * is bound through the repository singleton, and the tab is opened. The test then waits for device
 * status and the binding flag, taps each card and checks the Intent it starts. Finally it opens
 * the box switcher, rotates it, picks the first box and waits for home to show it.
 */
package app.muro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.DeviceStatusListener;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.setting.alarm.AlarmListActivity;
import com.torvofen.muro.talrevex.home.setting.customplaylist.CustomPlaylistActivity;
import com.torvofen.muro.talrevex.home.setting.device.DeviceSettingActivity;
import com.torvofen.muro.talrevex.home.setting.instruction.TutorialMuroActivity;
import com.torvofen.muro.talrevex.home.setting.mymurobox.MyTalreVexV2Activity;
import com.torvofen.muro.talrevex.home.setting.support.SupportMuroActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import app.styles.RepositoryProvider;
import testsupport.Screen;
import testsupport.TestBackend;

/**
 * The "My music box" tab follows the bound box over MQTT and shows it online, on its Wi-Fi; each of
 * its cards shows its word and opens its screen; switched to another box, it shows that box.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxTabTest {
    /**
     * One backend serves every test in the class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** Taps the card with this word; returns the screen it opens. */
    private static Intent open(HomeActivity home, int word) {
        Screen.tap(Screen.withText(home.getWindow().getDecorView(), home.getString(word)));
        // Robolectric removes the Intent it returns from its queue, so each tap must be checked
        // before the next one.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tabShowsTheBoundBoxOnlineAndEachCardOpensItsScreen() throws Exception {
        String first = TestBackend.signUpWithBox("boxtab");
        // A second box, bound last, is the current one.
        String second = "SN" + System.nanoTime();
        // The binding answers through TestBackend.answer; awaiting "ok" means the server holds it
        // before home starts.
        AtomicReference<String> bound = new AtomicReference<>();
        RepositoryProvider.Companion.getInstance(RuntimeEnvironment.getApplication()).updateDeviceSn(second, TestBackend.answer(bound));
        assertEquals("ok", TestBackend.await(bound));
        HomeActivity home = TestBackend.startHome();
        home.findViewById(R.id.home_tab_talrevex).performClick();

        SettingV2ViewModel viewModel = home.getBatteryViewModel();
        TestBackend.until(() -> {
            // The listener field is private, so it is read by reflection until it exists and has
            // reported a status.
            DeviceStatusListener listener = ReflectionHelpers.getField(viewModel, "deviceStatusListener");
            return listener != null && listener.getCurrentDeviceStatus() != null;
        }, 10);
        View screen = home.getWindow().getDecorView();
        // Once the status is in, the offline hint must be gone and the Wi-Fi name "Home" shown.
        assertNull(Screen.withText(screen, home.getString(R.string.hint_muro_box_offline)));
        assertNotNull(Screen.withText(screen, home.getString(R.string.talrevex_ssid_name, "Home")));

        TestBackend.until(() -> viewModel.getHasBindingDevice().get(), 10);
        // The second box's serial is expected, since it was bound last.
        assertNotNull(Screen.withText(screen, second));
        // Each row holds a label resource, the activity the card must start, and the "mode" extra
        // it must carry, or null where there is none. Only the bound-users card passes one.
        Object[][] cards = {
                {R.string.title_activity_alarm, AlarmListActivity.class, null},
                {R.string.muro_setting_label_device_settings, DeviceSettingActivity.class, null},
                {R.string.muro_setting_label_bound_users, MyTalreVexV2Activity.class, "binding_user"},
                {R.string.muro_setting_label_custom_playlist, CustomPlaylistActivity.class, null},
                {R.string.muro_setting_label_tutorial, TutorialMuroActivity.class, null},
                {R.string.muro_setting_label_support, SupportMuroActivity.class, null},
        };
        for (Object[] card : cards) {
            Intent opened = open(home, (Integer) card[0]);
            assertEquals(((Class<?>) card[1]).getName(), opened.getComponent().getClassName());
            assertEquals(card[2], opened.getStringExtra("mode"));
        }
        // The website card is checked by its Intent's data string.
        assertEquals("https://vendor.example/en/", open(home, R.string.muro_setting_label_website).getDataString());
        // With a box bound, the card that connects one is not shown.
        assertNull(Screen.withText(screen, home.getString(R.string.muro_setting_label_connection)));

        // The switch card lists the boxes, still after the phone is turned; the first one chosen,
        // the tab shows it once back.
        ActivityController<MyTalreVexV2Activity> switching = Robolectric.buildActivity(MyTalreVexV2Activity.class, open(home, R.string.muro_setting_label_switch_box)).setup();
        // The list of boxes comes up as a dialog, so the test waits for one before rotating.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null, 10);
        Configuration turned = new Configuration(switching.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange may re-create the activity, so both the activity and the dialog are
        // fetched again afterwards.
        switching.configurationChange(turned);
        MyTalreVexV2Activity myBox = switching.get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView boxes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the row whose text matches the first box; performItemClick uses the position as
        // the id.
        for (int i = 0; i < boxes.getCount(); i++) {
            if (first.equals(boxes.getItemAtPosition(i).toString())) {
                boxes.performItemClick(null, i, i);
            }
        }
        // Choosing a box finishes the switcher; back home, the first box must then appear on the
        // same decor view.
        TestBackend.until(myBox::isFinishing, 10);
        TestBackend.backHome(myBox);
        TestBackend.until(() -> Screen.withText(screen, first) != null, 10);
    }
}
