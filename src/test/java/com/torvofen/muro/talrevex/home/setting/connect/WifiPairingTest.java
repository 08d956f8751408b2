/*
 * Runs the whole Wi-Fi pairing flow in Robolectric against the test backend, from a new account
 * and a box in pairing mode to the box listed on the home tab. The test walks the chain of started
 * activities by hand, from home to the box settings screen to ConnectMuroActivity. It reads the
 * connect view model's step field to know when each stage is reached, and uses HostWifi to join
 * and later leave the box's network. At the end it checks that the box reports online, that the
 * connect screen returns RESULT_OK, and that the tab shows the box's serial in place of the
 * connect label.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.setting.mymurobox.MyTalreVexV2Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.muro2.MuroRepository;
import musicbox.MusicBox;
import testsupport.HomeScreen;
import testsupport.HostWifi;
import testsupport.Screen;
import testsupport.TestBackend;

/**
 * Pairing over Wi-Fi, from the "My music box" tab's card: the phone joins the box's access point,
 * the box says who it is, lists the networks around and takes the home network's password; it
 * restarts onto it and the app binds it; Next then closes pairing, and the tab shows the box.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPairingTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Called once before the test so the backend is up before any repository or activity talks
        // to it.
        TestBackend.server();
    }

    @Test
    public void pairingOverWifiBindsTheBox() throws Exception {
        // The repository is built on the Robolectric application, so the sign-up below is the user
        // the activities later see; nanoTime keeps the address unused on a backend shared by every
        // test class.
        MuroRepository repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        TestBackend.signUp(repository, "pairing" + System.nanoTime() + "@example.test", "secret1");
        // A unique serial, because the final check looks for this text on the home tab and must
        // not match another test's box.
        String sn = "PR" + System.nanoTime();
        MusicBox box = TestBackend.boxes().pairingMode(sn, "N20");

        HomeActivity home = TestBackend.startHome();
        home.findViewById(R.id.home_tab_talrevex).performClick();
        String connect = home.getString(R.string.muro_setting_label_connection);
        // The tab fills in after it loads, so the connect label is waited for before it is tapped.
        TestBackend.until(() -> Screen.withText(home.getWindow().getDecorView(), connect) != null, 10);
        Screen.tap(Screen.withText(home.getWindow().getDecorView(), connect));
        // Robolectric only records started activities; the recorded intent is built into the next
        // activity so that it gets the same extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        MyTalreVexV2Activity myBox = Robolectric.buildActivity(MyTalreVexV2Activity.class, next).setup().get();
        // No tap is needed here: the box settings screen starts the connect activity itself during
        // setup(), and its intent is read straight away.
        next = shadowOf(myBox).getNextStartedActivity();
        ConnectMuroActivity activity = Robolectric.buildActivity(ConnectMuroActivity.class, next).setup().get();
        ConnectMuroViewModel viewModel = activity.getViewModel();
        View screen = activity.getWindow().getDecorView();
        String nextLabel = activity.getString(R.string.common_next);
        Screen.withText(screen, nextLabel).performClick();
        // The first Next moves the view model to the step where the phone must join the box.
        TestBackend.until(() -> viewModel.getStep().get() == ConnectMuroViewModel.Companion.Step.CONNECT_MURO_BOX, 10);

        HostWifi.join("TalreVex");
        // The serial label is set only once the box has answered over its own network, so it marks
        // that the phone is connected.
        TestBackend.until(() -> viewModel.getTalreVexSnLabel().get() != null, 10);
        Screen.withText(screen, nextLabel).performClick();
        // The box's networks show in the list; the user taps the home network's row.
        TestBackend.until(() -> Screen.withText(screen, "Home") != null, 10);
        Screen.tap(Screen.withText(screen, "Home"));

        TestBackend.until(() -> activity.getSupportFragmentManager().findFragmentByTag("SsidDialogFragment") != null, 5);
        Dialog shown = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SsidDialogFragment")).getDialog();
        ((EditText) shown.findViewById(R.id.et_ssid_password)).setText("home-secret");
        ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the password dialog sends the home network to the box, and the flow reaches
        // its last step.
        TestBackend.until(() -> viewModel.getStep().get() == ConnectMuroViewModel.Companion.Step.END, 10);

        // Leaving the box's network follows the box's restart; the 60 limit, against 10 elsewhere,
        // leaves room for the box to come back and be bound.
        HostWifi.lose();
        TestBackend.until(() -> viewModel.getStepFourFinished().get(), 60);
        assertEquals("online", box.status());
        // Next, now to the music library, closes pairing; back on the tab, the new box shows.
        String library = activity.getString(R.string.connect_talrevex_step_4_go_to_music_library);
        TestBackend.until(() -> Screen.withText(screen, library) != null, 10);
        Screen.withText(screen, library).performClick();
        // Hands the connect screen's result to the box settings screen, as the platform would when
        // the connect screen finishes.
        HomeScreen.returnResult(activity, myBox);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TestBackend.backHome(myBox);
        TestBackend.until(() -> Screen.withText(home.getWindow().getDecorView(), sn) != null, 10);
        // Once the box is bound, the connect label is gone from the tab.
        assertNull(Screen.withText(home.getWindow().getDecorView(), connect));
    }
}
