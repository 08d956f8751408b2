/*
 * Hosts the password-reset fragment and passes two launch extras to the view model: the entered
 * mail, defaulting to an empty string, and a change-account-type flag, defaulting to false. Reset
 * success then opens the welcome screen, and login success opens the home screen; neither finishes
 * this activity. Companion builds the launch intent, and createIntent$default supplies false for
 * the flag when its mask says so.
 */
package com.torvofen.muro.talrevex.intro.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import password.ResetPasswordViewModel;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the password reset flow.
 */
public final class ResetPasswordActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private ResetPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        // Adds the fragment only if the frame holds none, so a fragment restored after recreation
        // is kept.
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        viewModel = obtainViewModel();

        // The key matches the one Companion.createIntent writes; a missing or null extra becomes
        // "" so setMail never receives null.
        String resolvedMail = getIntent().getStringExtra("NAME_ENTERED_MAIL");
        if (resolvedMail == null)
            resolvedMail = "";

        viewModel.setMail(resolvedMail);

        // Both extras are handed to the view model before any observer is attached.
        viewModel.setPasswordFromMail(getIntent().getBooleanExtra("CHANGE_ACCOUNT_TYPE", false));

        ResetPasswordActivity self = this;
        viewModel.getPasswordResetSuccess().observe(this, it -> handleResetSuccess(self, it));

        viewModel.getLoginSuccess().observe(this, it -> handleHomeRequest(self, it));
    }

    private static final void handleResetSuccess(ResetPasswordActivity activity, Void it) {
        activity.openWelcome();
    }

    private static final void handleHomeRequest(ResetPasswordActivity activity, Void it) {
        activity.openHome();
    }

    private final void openWelcome() {
        startActivity(WelcomeActivity.Companion.createIntent(this));
    }

    /**
     * Home gets false as its second argument, matching the login screen, and this screen stays on
     * the back stack.
     */
    private final void openHome() {
        // mask 14: defaults for all parameters but the context
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, false, null, null, 14, null));
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, ResetPasswordFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final ResetPasswordViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, ResetPasswordViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public static Intent createIntent$default(Companion companion, Context packageContext, String mail, boolean changeAccountType, int mask, Object unused) {
            // Bit value 4 selects the default: with mask 4 a passed true becomes false, while with
            // mask 0 the passed value is kept. Other bits are ignored, and the last argument is
            // never read.
            if ((mask & 4) != 0) {
                changeAccountType = false;
            }
            return companion.createIntent(packageContext, mail, changeAccountType);
        }

        public final Intent createIntent(Context packageContext, String mail, boolean changeAccountType) {
            Intent intent = new Intent(packageContext, ResetPasswordActivity.class);
            intent.putExtra("NAME_ENTERED_MAIL", mail);
            intent.putExtra("CHANGE_ACCOUNT_TYPE", changeAccountType);
            return intent;
        }
    }
}
