/*
 * Runs the e-mail account flows through the real activities under Robolectric, against a backend
 * started once for the class: sign-in, registration with activation, password reset, the
 * maintenance page and guest access. Each test starts signed out and follows the chain of started
 * activities with Screens.next, finding buttons and messages by their string resources. Most tests
 * type an address on the welcome screen, and the app picks login or registration by whether that
 * address has an account. Codes that would be mailed are read straight from the server, and the
 * server is told to fail one request to reach the maintenance page.
 */
package com.torvofen.muro.talrevex.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.find;
import static testsupport.Screens.next;
import static testsupport.Screens.tap;
import static testsupport.Screens.until;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity;
import com.torvofen.muro.talrevex.intro.active.ActiveCodeActivity;
import com.torvofen.muro.talrevex.intro.forget.ForgetPasswordActivity;
import com.torvofen.muro.talrevex.intro.login.LoginActivity;
import com.torvofen.muro.talrevex.intro.policy.PolicyActivity;
import com.torvofen.muro.talrevex.intro.register.RegisterActivity;
import com.torvofen.muro.talrevex.intro.reset.ResetPasswordActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.databinding.ActiveCodeFragBinding;
import app.databinding.LoginFragBinding;
import app.databinding.RegisterBinding;
import app.databinding.ResetPasswordBinding;
import app.muro2.MuroRepository;
import backend.BackendServer;
import testsupport.Screens;
import testsupport.TestBackend;

/** The e-mail account jobs, tapped through from the welcome screen of a signed-out app. */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {
    /**
     * Kept static so the tests can read the mailed codes and make a request fail.
     */
    private static BackendServer server;
    private MuroRepository repository;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.server();
    }

    @Before
    public void setUp() throws Exception {
        // A repository on the application, used here only to set the signed-in state.
        repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        // signed out, as on a first start: no saved user from an earlier test
        TestBackend.signOut(repository);
    }

    private static String mail(String name) {
        // For example "signin" gives "signin", then the current nanoTime digits, then
        // "@example.test", so no two tests share an account on the shared server.
        return name + System.nanoTime() + "@example.test";
    }

    /** An activated account, signed out again. */
    private String account(String name) throws Exception {
        String mail = mail(name);
        // Sign-up ends signed in, so the account is signed out again before the welcome screen is
        // used.
        TestBackend.signUp(repository, mail, "secret1");
        TestBackend.signOut(repository);
        return mail;
    }

    /** The welcome screen, once it offers the sign-in choices, with the e-mail typed and sent. */
    private static WelcomeActivity welcomeWith(String mail) throws InterruptedException {
        // The welcome screen is built fresh; the address goes into the field found by its hint,
        // and Next sends it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.type(welcome, R.string.welcome_hint_email, mail);
        tap(welcome, R.string.common_next);
        return welcome;
    }

    @Test
    public void aWrongPasswordShowsItsErrorAndTheRightOneOpensHome() throws Exception {
        welcomeWith(account("signin"));
        LoginActivity login = next(LoginActivity.class);
        // The form's binding is found from its login button; in this form the password is typed
        // into emailInput.
        LoginFragBinding form = DataBindingUtil.findBinding(find(login, R.string.login_label_btn_login));
        // The error is absent beforehand, so its later appearance comes from the wrong password.
        assertNull(find(login, R.string.login_msg_wrong_password));

        form.emailInput.setText("wrong12");
        tap(login, R.string.login_label_btn_login);
        // Waits for the backend to reject the attempt.
        until(() -> find(login, R.string.login_msg_wrong_password) != null);

        form.emailInput.setText("secret1");
        tap(login, R.string.login_label_btn_login);
        // Passes only if the correct password leads to the home screen.
        next(HomeActivity.class);
    }

    @Test
    public void aNewAddressRegistersActivatesAcceptsTheTermsAndOpensHome() throws Exception {
        String mail = mail("register");
        welcomeWith(mail);
        RegisterActivity register = next(RegisterActivity.class);
        RegisterBinding form = DataBindingUtil.findBinding(find(register, R.string.register_label_btn_register));
        form.passwordInput.setText("secret1");
        form.confirmPasswordInput.setText("secret1");
        tap(register, R.string.register_label_btn_register);

        ActiveCodeActivity activate = next(ActiveCodeActivity.class);
        ActiveCodeFragBinding code = DataBindingUtil.findBinding(find(activate, R.string.active_code_label_btn_activate));
        assertNull(find(activate, R.string.active_code_msg_active_fail));
        // "000000" is not the code the server issued for this address, so activation fails and the
        // error shows.
        code.nameField.setText("000000");
        tap(activate, R.string.active_code_label_btn_activate);
        until(() -> find(activate, R.string.active_code_msg_active_fail) != null);

        // The code the server sent for this address, read straight from the server.
        code.nameField.setText(server.activationCode(mail));
        tap(activate, R.string.active_code_label_btn_activate);

        // A new account must accept the terms before the home screen opens.
        PolicyActivity policy = next(PolicyActivity.class);
        tap(policy, R.string.policy_label_btn_agree);
        next(HomeActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String mail = account("forgot");
        welcomeWith(mail);
        LoginActivity login = next(LoginActivity.class);
        tap(login, R.string.login_label_btn_forget_password);

        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // Sending asks the server for a reset code for the address already typed on the welcome
        // screen.
        tap(forget, R.string.forget_password_label_btn_send);

        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        ResetPasswordBinding form = DataBindingUtil.findBinding(find(reset, R.string.reset_password_label_btn_submit));
        // "999999" is not the code issued for this address.
        form.codeInput.setText("999999");
        form.passwordInput.setText("secret2");
        form.confirmInput.setText("secret2");
        tap(reset, R.string.reset_password_label_btn_submit);
        // the backend's answer to the wrong code leaves the screen ready for another try
        long answered = System.currentTimeMillis() + 2000;
        // Nothing on screen marks the reply, so the test waits a fixed two seconds of wall-clock
        // time before checking.
        until(() -> System.currentTimeMillis() > answered);
        assertNull(find(reset, R.string.reset_password_msg_resetting));
        // The wrong reset code shows the same toast as a failed activation.
        assertEquals(reset.getString(R.string.active_code_msg_active_fail), ShadowToast.getTextOfLatestToast());

        form.codeInput.setText(server.resetCode(mail));
        tap(reset, R.string.reset_password_label_btn_submit);
        // A successful reset returns to the welcome screen.
        next(WelcomeActivity.class);

        welcomeWith(mail);
        LoginFragBinding signIn = DataBindingUtil.findBinding(find(next(LoginActivity.class), R.string.login_label_btn_login));
        // Signing in with the new password proves that the reset took effect.
        signIn.emailInput.setText("secret2");
        signIn.loginButton.performClick();
        next(HomeActivity.class);
    }

    @Test
    public void aServerErrorOpensTheMaintenancePage() throws Exception {
        welcomeWith(account("maintenance"));
        LoginActivity login = next(LoginActivity.class);
        LoginFragBinding form = DataBindingUtil.findBinding(find(login, R.string.login_label_btn_login));
        form.emailInput.setText("secret1");
        // Set after typing and before the tap, so the sign-in request itself fails with 500.
        server.failNext("/token_auth/", 500);
        tap(login, R.string.login_label_btn_login);

        SystemMaintenanceActivity maintenance = next(SystemMaintenanceActivity.class);
        WebView page = maintenance.findViewById(R.id.maintenance_web_view);
        String address = shadowOf(page).getLastLoadedUrl();
        // The page loaded is the address given by the muro.maintenanceUrl property.
        assertEquals(System.getProperty("muro.maintenanceUrl"), address);
        // Fetching the address checks that it is actually served, not only that the WebView was
        // pointed at it.
        try (InputStream served = new URL(address).openStream()) {
            assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains("maintenance"));
        }
    }

    @Test
    public void aGuestGetsATrialAccountAndSignsIn() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome, R.string.welcome_label_guest);
        // The guest choice asks for confirmation in a dialog; its positive button creates the
        // trial account.
        until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(HomeActivity.class);
    }
}
