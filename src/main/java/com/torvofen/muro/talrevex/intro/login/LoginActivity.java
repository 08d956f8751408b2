/*
 * Hosts the login fragment in the shared content frame and turns three view-model events into
 * navigation. Login success opens the home screen, and a forgot-password event opens the
 * password-recovery screen with the mail. A mail-status error opens the activation-code screen
 * with the mail and the entered password. An optional "NAME_MAIL" extra, written by
 * Companion.createIntent, pre-fills the email field. The view model obtained in onCreate is kept
 * in a field because openActiveCode reads the password from it later.
 */
package com.torvofen.muro.talrevex.intro.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.active.ActiveCodeActivity;
import com.torvofen.muro.talrevex.intro.forget.ForgetPasswordActivity;

import kotlin.text.StringsKt;

import app.login.LoginViewModel;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the Login flow.
 */
public final class LoginActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        // The fragment is added before the frame's view is looked up. It is added only while the
        // frame is still empty, so a fragment restored after recreation is kept.
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        // Throws NullPointerException if the layout has no view with id contentFrame.
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        LoginViewModel loginViewModel = obtainViewModel();

        String selectedName = getIntent().getStringExtra("NAME_MAIL");
        // Without the extra, the email field keeps whatever value the view model already holds.
        if (selectedName != null) {
            loginViewModel.getEmail().set(selectedName);
        }

        LoginActivity self = this;
        loginViewModel.getLoginSuccess().observe(this, it -> handleHomeRequest(self, it));

        loginViewModel.getForgetPasswordEvent().observe(this, mail -> handleForgetPasswordRequest(self, mail));

        // A mail-status error is not shown as a message here; it routes to activation, which
        // openActiveCode may still decline.
        loginViewModel.getMailStatusError().observe(this, mail -> handleActiveCodeRequest(self, mail));

        this.viewModel = loginViewModel;
    }

    private static final void handleHomeRequest(LoginActivity activity, Void it) {
        activity.openHome();
    }

    private static final void handleForgetPasswordRequest(LoginActivity activity, String mail) {
        activity.openForgetPassword(mail);
    }

    private static final void handleActiveCodeRequest(LoginActivity activity, String mail) {
        activity.openActiveCode(mail);
    }

    private final void openForgetPassword(String mail) {
        startActivity(ForgetPasswordActivity.Companion.createIntent(this, mail));
    }

    /**
     * Home is opened without finishing this activity, unlike openActiveCode.
     */
    private final void openHome() {
        // mask 14: defaults for all parameters but the context
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, false, null, null, 14, null));
    }

    private final void openActiveCode(String mail) {
        // A null mail is treated as empty before the StringsKt.isBlank check below.
        if (mail == null) {
            mail = "";
        }
        LoginViewModel vm = viewModel;
        String password = vm.getPassword();
        // If either value meets the StringsKt.isBlank condition, the event is ignored and the user stays on
        // this screen.
        if (StringsKt.isBlank(mail) || StringsKt.isBlank(password)) {
            return;
        }
        startActivity(ActiveCodeActivity.Factory.createIntent(this, mail, password));
        // Finishing removes the login screen from the back stack, so going back from activation
        // does not return here.
        finish();
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(
                    this,
                    LoginFragment.Companion.newInstance(),
                    R.id.contentFrame,
                    false,
                    false,
                    null,
                    28,
                    null
            );
        }
    }

    public final LoginViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, LoginViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The mail may be null; onCreate then reads null and leaves the email unset.
         */
        public final Intent createIntent(Context packageContext, String mail) {
            Intent intent = new Intent(packageContext, LoginActivity.class);
            intent.putExtra("NAME_MAIL", mail);
            return intent;
        }
    }
}
