/*
 * Hosts the activation-code step: it shows ActiveCodeFragment in the base layout, seeds
 * ActiveCodeViewModel with the mail and password from the launch intent, and opens PolicyActivity
 * when the view model's navigate event fires. IntentFactory writes the "NAME_MAIL" and
 * "NAME_PASSWORD" extras that onCreate reads back, so the keys in the two places must stay equal.
 * The activity is not finished when the policy screen opens, so going back returns here.
 */
package com.torvofen.muro.talrevex.intro.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.activecode.ActiveCodeViewModel;
import app.adapter.ActivityUtilsKt;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.policy.PolicyActivity;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Defines ActiveCodeActivity class
 */
public final class ActiveCodeActivity extends AppCompatActivity {

    public static final IntentFactory Factory = new IntentFactory(null);

    private ActiveCodeViewModel viewModel;

    /**
     * Runs for each navigate event, opening the policy screen once per event.
     */
    private static final void onCodeActivated(ActiveCodeActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openPolicy();
    }

    /**
     * Adds the fragment only into an empty frame, so a restored fragment is not doubled after a
     * configuration change.
     */
    private final void addActiveCodeFragment() {
        if (this.getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this,
                    ActiveCodeFragment.Companion.newInstance(),
                    R.id.contentFrame,
                    false, false, null, 28, null);
            Unit unit = Unit.INSTANCE;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_act);
        this.addActiveCodeFragment();
        View contentView = this.findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentView);
        ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, null, null, null, 30, null);

        ActiveCodeViewModel viewModel = this.getViewModel();
        String mail = this.getIntent().getStringExtra("NAME_MAIL");
        // A missing extra leaves the view model's mail as it was instead of writing null.
        if (mail != null) {
            viewModel.getMail().set(mail);
        }

        String password = getIntent().getStringExtra("NAME_PASSWORD");
        // The password works the same way and is only set when the extra is present.
        if (password != null) {
            viewModel.setPassword(password);
        }

        final ActiveCodeActivity activity = this;

        viewModel.getNavigateEvent().observe(this, (v) -> {
            ActiveCodeActivity.onCodeActivated(activity, (Void) v);
        });

        // The field is filled only after the observer is attached; before onCreate finishes it is
        // null.
        this.viewModel = viewModel;
    }

    private final void openPolicy() {
        this.startActivity(PolicyActivity.Companion.createIntent(this));
    }

    public final ActiveCodeViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, ActiveCodeViewModel.class);
    }

    public static final class IntentFactory {

        /**
         * Both values are checked for null here, so a screen opened through this factory always
         * finds both extras.
         */
        public final Intent createIntent(Context packageContext, String mail, String password) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(mail, "mail");
            Intrinsics.checkNotNullParameter(password, "password");
            Intent intent = new Intent(packageContext, ActiveCodeActivity.class);
            intent.putExtra("NAME_MAIL", mail);
            intent.putExtra("NAME_PASSWORD", password);
            return intent;
        }

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
