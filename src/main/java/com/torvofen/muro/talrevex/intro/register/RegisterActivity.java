/*
 * Hosts the registration fragment and reacts to two view-model events. A success carrying a mail
 * opens the activation-code screen with that mail and the entered password. A failure shows a
 * short toast while the user stays on the form. An optional "NAME_MAIL" extra from
 * Companion.createIntent pre-fills the email field. The view model is kept in a field because
 * openActiveCode reads the password from it after onCreate.
 */
package com.torvofen.muro.talrevex.intro.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.active.ActiveCodeActivity;

import kotlin.text.StringsKt;

import registermodel.RegisterViewModel;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the user registration flow.
 */
public final class RegisterActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        // Only adds the fragment when the frame is empty, so a fragment restored after recreation
        // is not replaced.
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        RegisterViewModel registerViewModel = obtainViewModel();

        String selectedName = getIntent().getStringExtra("NAME_MAIL");
        // Without the extra, the email field keeps its current view-model value.
        if (selectedName != null)
            registerViewModel.getEmailField().set(selectedName);

        RegisterActivity self = this;
        registerViewModel.getRegisterSuccess().observe(this, mail -> handleRegisterSuccess(self, mail));

        registerViewModel.getRegisterFailure().observe(this, it -> handleRegisterFailure(self, it));

        this.viewModel = registerViewModel;
    }

    private static final void handleRegisterSuccess(RegisterActivity activity, String mail) {
        activity.openActiveCode(mail);
    }

    private static final void handleRegisterFailure(RegisterActivity activity, Void it) {
        // The message is fixed text and carries no detail from the failure event.
        Toast.makeText(activity, "Fail on calling register", Toast.LENGTH_SHORT).show();
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, RegisterFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    private final void openActiveCode(String mail) {
        // A null mail is treated as empty before the StringsKt.isBlank check below.
        if (mail == null) {
            mail = "";
        }
        RegisterViewModel vm = viewModel;
        // The password comes from the view model rather than the event, so the event only supplies
        // the mail.
        String password = vm.getPassword();
        // If either value meets the StringsKt.isBlank condition, nothing is launched and this screen stays
        // open.
        if (StringsKt.isBlank(mail) || StringsKt.isBlank(password)) {
            return;
        }
        startActivity(ActiveCodeActivity.Factory.createIntent(this, mail, password));
        // Finishing drops the registration screen from the back stack once activation starts; a
        // blank mail or password skips both calls.
        finish();
    }

    public final RegisterViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, RegisterViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null mail is stored as a null extra, which onCreate reads as absent.
         */
        public final Intent createIntent(Context packageContext, String mail) {
            Intent intent = new Intent(packageContext, RegisterActivity.class);
            intent.putExtra("NAME_MAIL", mail);
            return intent;
        }
    }
}
