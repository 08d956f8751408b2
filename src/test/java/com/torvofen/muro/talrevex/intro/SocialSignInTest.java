/*
 * Signs up and then signs in again with Facebook and with Google from the welcome screen under
 * Robolectric. signInWith taps a choice, checks which SDK activity the app started for a result,
 * and delivers that activity's answer back to the welcome screen. Facebook's answer comes from
 * HostFacebook, primed with signInAs, and Google's is a signed-in account built from JSON. Each
 * test runs the flow twice and signs out in between: the first pass goes through the terms screen,
 * and the second goes straight to home because the account already exists.
 */
package com.torvofen.muro.talrevex.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.next;
import static testsupport.Screens.tap;
import static testsupport.Screens.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.fb.FbLoginActivity;
import com.torvofen.muro.talrevex.intro.google.GoogleLoginActivity;
import com.torvofen.muro.talrevex.intro.policy.PolicyActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.muro2.MuroRepository;
import testsupport.HostFacebook;
import testsupport.TestBackend;

/**
 * Facebook and Google sign-in from the welcome screen: the first sign-in makes the account (name,
 * photo, terms), a later one signs in to it. The sign-in services' answers are given as their
 * SDKs give them.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    private MuroRepository repository;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Before
    public void setUp() throws Exception {
        repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        // Every test starts signed out, so the first pass creates the account.
        TestBackend.signOut(repository);
    }

    /** A picture of the user, where the sign-in service would keep it. */
    private static String photo() throws Exception {
        // One fixed file in the cache directory, overwritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 200 by 200 image saved as PNG; for PNG the quality argument of 100 is
            // ignored.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI string is what both answers carry as the photo.
        return Uri.fromFile(file).toString();
    }

    /** Taps the sign-in choice and hands its SDK's screen's result back as that screen would. */
    private static WelcomeActivity signInWith(int choice, String sdkScreen, java.util.function.Function<Intent, Intent> result) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, choice);
        // peek leaves the start in place; the next line then takes it off the list.
        until(() -> shadowOf(welcome).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(welcome).getNextStartedActivityForResult().intent;
        // The SDK activity is compared by class name string.
        assertEquals(sdkScreen, started.getComponent().getClassName());
        // Removes the SDK screen's start from the application's record too, so only screens the
        // app starts after the answer remain to be read.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivers RESULT_OK and the built answer to the welcome screen, as the SDK's screen would
        // when it finishes.
        shadowOf(welcome).receiveResult(started, Activity.RESULT_OK, result.apply(started));
        return welcome;
    }

    private static Intent facebookAnswer(Intent started) {
        try {
            // The Facebook answer is built from the intent the app actually started.
            return HostFacebook.loginResult(started);
        } catch (Exception e) {
            // Rewrapped as unchecked so the method fits a Function.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void facebookSignsUpOnceAndSignsInAfterwards() throws Exception {
        long id = System.nanoTime();
        // One id per test, so both passes use the same account.
        HostFacebook.signInAs(String.valueOf(id), "Fb user " + id, "fb" + id + "@example.test", photo());

        signInWith(R.string.welcome_label_facebook, "com.facebook.FacebookActivity", SocialSignInTest::facebookAnswer);
        next(FbLoginActivity.class);
        tap(next(PolicyActivity.class), R.string.policy_label_btn_agree);
        next(HomeActivity.class);

        // Only the app signs out; the account stays on the backend, which is why the second pass
        // skips the terms.
        TestBackend.signOut(repository);
        signInWith(R.string.welcome_label_facebook, "com.facebook.FacebookActivity", SocialSignInTest::facebookAnswer);
        next(FbLoginActivity.class);
        next(HomeActivity.class);
    }

    @Test
    public void googleSignsUpOnceAndSignsInAfterwards() throws Exception {
        long id = System.nanoTime();
        // expirationTime is in seconds, one hour ahead: current milliseconds divided by 1000, plus
        // 3600.
        JSONObject account = new JSONObject().put("id", String.valueOf(id)).put("tokenId", "google-id-token-" + id)
                .put("email", "g" + id + "@example.test").put("displayName", "Google user " + id)
                .put("givenName", "Google").put("familyName", "User").put("photoUrl", photo())
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", String.valueOf(id))
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
        // what Google's sign-in screen returns: the signed-in account
        java.util.function.Function<Intent, Intent> googleAnswer = started -> {
            try {
                // The account goes under the "googleSignInAccount" extra of the result intent.
                return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        // The class name that signInWith expects the app to start for Google.
        String googleScreen = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

        signInWith(R.string.welcome_label_google, googleScreen, googleAnswer);
        next(GoogleLoginActivity.class);
        tap(next(PolicyActivity.class), R.string.policy_label_btn_agree);
        next(HomeActivity.class);

        TestBackend.signOut(repository);
        signInWith(R.string.welcome_label_google, googleScreen, googleAnswer);
        next(GoogleLoginActivity.class);
        next(HomeActivity.class);
    }
}
