/*
 * Tests the signed-in user's own profile against a backend started once for the class. Each test
 * signs up a fresh e-mail through its own repository, opens the home screen, taps the profile icon
 * and waits for the edit-profile label. From there it follows one row to the edit, password,
 * notification, logout or delete screen and drives it through Robolectric shadows. Results are
 * checked on the server through the same repository, by reading the profile, signing in again or
 * reading push settings, or by asking the server for the mail's push registrations.
 */
package com.torvofen.muro.talrevex.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.find;
import static testsupport.Screens.next;
import static testsupport.Screens.tap;
import static testsupport.Screens.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PushNotificationConfig;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.profile.edit.EditProfileActivity;
import com.torvofen.muro.talrevex.home.profile.notification.NotificationSettingActivity;
import com.torvofen.muro.talrevex.home.profile.password.ChangePasswordActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.muro2.User;
import backend.BackendServer;
import testsupport.Screens;
import testsupport.TestBackend;

/** The signed-in user's own profile, opened from the home screen's toolbar, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Static so the logout test can ask the server which push registrations a mail has.
     */
    private static BackendServer server;
    private MuroRepository repository;
    private String mail;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.server();
    }

    @Before
    public void setUp() throws Exception {
        repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        // A new address each test means each test starts with a new account; "secret1" is the
        // password the password and delete tests sign in with.
        mail = "profile" + System.nanoTime() + "@example.test";
        TestBackend.signUp(repository, mail, "secret1");
    }

    /**
     * Builds the home screen for the account signed up in setUp and returns only once the profile
     * page is showing, so callers can tap its rows at once.
     */
    private static HomeActivity openProfile() throws InterruptedException {
        Intent intent = HomeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        testsupport.HomeScreen.tapProfileIcon(home);
        until(() -> find(home, R.string.profile_label_edit_profile) != null);
        return home;
    }

    private UserProfile serverProfile() throws InterruptedException {
        return TestBackend.userProfile(repository);
    }

    /**
     * Returns the User on success or the failure message string; tests tell the two apart by class
     * or by text, and await blocks until either callback has fired.
     */
    private Object signIn(String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        repository.loginWithEmail(mail, password, "en", "US", new TalreVexApi.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                result.set(user);
            }

            @Override
            public void onFailure(String message) {
                result.set(message);
            }
        });
        return TestBackend.await(result);
    }

    /**
     * Searches the whole window, so a match anywhere on the screen counts.
     */
    private static boolean shows(Activity activity, String text) {
        return Screens.find(activity.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void myProfileShowsTheUser() throws Exception {
        TestBackend.name(repository, "Profile user");

        HomeActivity home = openProfile();
        // The name is set on the server before the screen is built, so the first load already
        // carries it.
        until(() -> shows(home, "Profile user"));
        // no region chosen yet
        until(() -> find(home, R.string.profile_region_keep_it_a_secret) != null);

        // The profile's own screen shows it too.
        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Built with no extras, this screen still shows the signed-in user's name.
        until(() -> shows(own, "Profile user"));
    }

    // the edit screen shows the cropped picture through ImageDecoder, which needs real graphics
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void editProfileSavesNameWebsiteBioRegionAndPhoto() throws Exception {
        HomeActivity home = openProfile();
        tap(home, R.string.profile_label_edit_profile);
        EditProfileActivity edit = next(EditProfileActivity.class);
        ((EditText) ((ViewGroup) edit.findViewById(R.id.ll_user_name)).getChildAt(1)).setText("Edited user");
        ((EditText) ((ViewGroup) edit.findViewById(R.id.ll_website)).getChildAt(1)).setText("https://example.test/me");
        ((EditText) ((ViewGroup) edit.findViewById(R.id.ll_bio)).getChildAt(1)).setText("Plays the music box");

        ((android.view.View) find(edit, R.string.profile_label_region).getParent()).performClick();
        // Clicking the region row opens a list dialog; the item at index 1 is picked and the
        // positive button confirms it, and the last assertion expects that choice to be stored as
        // Japan.
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog regions = (AlertDialog) ShadowDialog.getLatestDialog();
        regions.getListView().performItemClick(null, 1, 1);
        regions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the photo: the system's picker returns a picture, the crop screen crops it
        tap(edit, R.string.profile_edit_user_photo);
        // No picker is run: the test takes the intent the edit screen started, checks it is a
        // GET_CONTENT request and answers it itself.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 300 bitmap is written as a PNG into the cache dir, and its file URI goes
            // back as the picker's result data.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the picture makes the edit screen start the crop screen, which is built here
        // from that same intent.
        Intent cropping = shadowOf(edit).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        Screens.find(crop.getWindow().getDecorView(), "\u2713").performClick();
        // Once the crop screen closes, its result code and intent are handed back to the edit
        // screen as the system would.
        until(crop::isFinishing);
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        shadowOf(edit).clickMenuItem(R.id.edit_profile_done);
        // Polls the server until name, photo and bio are saved; the checked InterruptedException
        // is wrapped because the lambda cannot throw it.
        until(() -> {
            try {
                UserProfile saved = serverProfile();
                return "Edited user".equals(saved.getUserName()) && !saved.getPhotoUrl().isEmpty()
                        && "Plays the music box".equals(saved.getUserBio());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        UserProfile saved = serverProfile();
        assertEquals("https://example.test/me", saved.getUserWebsite());
        // The region is stored as the string resource's entry name, not as its shown label.
        assertEquals(edit.getResources().getResourceEntryName(R.string.region_japan), saved.getUserLocation());
    }

    @Test
    public void changePasswordTakesTheNewPassword() throws Exception {
        HomeActivity home = openProfile();
        tap(home, R.string.profile_label_change_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        Screens.type(change, R.string.change_password_hint_old, "secret1");
        Screens.type(change, R.string.change_password_hint_new, "secret2");
        Screens.type(change, R.string.change_password_hint_confirm, "secret2");
        shadowOf(change).clickMenuItem(R.id.edit_profile_done);
        // The screen closes only after the change is accepted.
        until(change::isFinishing);

        // Signing in with the new password yields a User rather than a failure message.
        assertEquals(User.class, signIn("secret2").getClass());
    }

    @Test
    public void pushSettingsSwitchOneNotification() throws Exception {
        HomeActivity home = openProfile();
        tap(home, R.string.profile_label_notification_setting);
        NotificationSettingActivity settings = next(NotificationSettingActivity.class);
        // The songs list is the second child of the section title's parent.
        RecyclerView songs = (RecyclerView) ((ViewGroup) find(settings, R.string.notification_setting_title_songs).getParent()).getChildAt(1);
        until(() -> songs.getChildCount() > 0);
        // In each row, child 0 holds the notification's name and child 1 its switch.
        String name = ((TextView) ((ViewGroup) songs.getChildAt(0)).getChildAt(0)).getText().toString();
        SwitchCompat toggle = (SwitchCompat) ((ViewGroup) songs.getChildAt(0)).getChildAt(1);
        // The prior state is kept so the server check holds whichever way the switch started.
        boolean before = toggle.isChecked();
        toggle.performClick();

        // Each poll sends a new request and looks for the config with that name whose value
        // differs from before.
        until(() -> {
            AtomicReference<List<PushNotificationConfig>> configs = new AtomicReference<>();
            repository.getPushNotificationConfig(new TalreVexApi.PushConfigsCallback() {
                @Override
                public void onSuccess(List<PushNotificationConfig> list) {
                    configs.set(list);
                }

                @Override
                public void onFailure() {
                    throw new AssertionError("push settings not read");
                }
            });
            try {
                return TestBackend.await(configs).stream().anyMatch(c -> c.getName().equals(name) && c.getValue() != before);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void logOutUnregistersThePushTokenAndOpensTheWelcomeScreen() throws Exception {
        HomeActivity home = openProfile();
        // Waits until the home screen has registered a push token for this mail; without it the
        // empty check after logout would pass at once.
        until(() -> !server.pushRegistrations(mail).isEmpty());
        tap(home, R.string.profile_label_logout);
        next(WelcomeActivity.class);
        assertTrue(server.pushRegistrations(mail).isEmpty());
    }

    @Test
    public void deleteAccountRemovesItAfterTheConfirmation() throws Exception {
        HomeActivity home = openProfile();
        tap(home, R.string.profile_label_delete_account);
        // Deleting asks for confirmation first; the positive button confirms.
        until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(WelcomeActivity.class);
        // The old password now gets the backend's failure message, since the account is gone.
        assertEquals("account does not exist", signIn("secret1"));
    }
}
