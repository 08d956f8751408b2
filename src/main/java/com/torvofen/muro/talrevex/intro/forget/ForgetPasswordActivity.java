package com.torvofen.muro.talrevex.intro.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.reset.ResetPasswordActivity;

import app.forgetpassword.ForgetPasswordViewModel;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the forgot-password screen. Once the reset code is mailed, the reset screen
 * takes over.
 */
public final class ForgetPasswordActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private ForgetPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        ForgetPasswordViewModel forgetPasswordViewModel = obtainViewModel();

        String mail = getIntent().getStringExtra("NAME_MAIL");
        // The extra is optional. Without it, the field keeps whatever the view model holds.
        if (mail != null) {
            forgetPasswordViewModel.setActiveCode(mail);
        }

        ForgetPasswordActivity self = this;
        forgetPasswordViewModel.getMailSent().observe(this, sentMail -> handleMailSent(self, sentMail));

        this.viewModel = forgetPasswordViewModel;
    }

    private static final void handleMailSent(ForgetPasswordActivity activity, String mail) {
        activity.openResetPassword(mail);
    }

    private final void openResetPassword(String mail) {
        // The account type stays as it is; only the password is reset.
        startActivity(ResetPasswordActivity.Companion.createIntent(this, mail, false));
        // Back from the reset screen does not return here.
        finish();
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, ForgetPasswordFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final ForgetPasswordViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, ForgetPasswordViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context packageContext, String mail) {
            Intent intent = new Intent(packageContext, ForgetPasswordActivity.class);
            // The key must match the getStringExtra call in onCreate. A null mail is stored as a
            // null extra, which onCreate skips.
            intent.putExtra("NAME_MAIL", mail);
            return intent;
        }
    }
}
