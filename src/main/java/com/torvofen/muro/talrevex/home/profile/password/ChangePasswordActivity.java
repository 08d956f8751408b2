/*
 * Hosts the change-password screen. onCreate inflates a single container, places a
 * ChangePasswordFragment in it once and applies window insets to it. It then watches the view
 * model's change-success event and finishes the activity when that event fires. Callers build the
 * launch intent through Companion.createIntent.
 */
package com.torvofen.muro.talrevex.home.profile.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account2.ChangePasswordViewModel;
import app.adapter.ActivityUtilsKt;

import com.torvofen.muro.talrevex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final Starter Companion = new Starter(null);

    /**
     * Adds the fragment only when the container is empty. After a recreation the fragment manager
     * has already restored it, so the check keeps that instance instead of replacing it with a new
     * one.
     */
    private final void showContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: the last three arguments take their Kotlin defaults
            ActivityUtilsKt.replaceFragment$default(this, ChangePasswordFragment.Factory.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        showContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        // mask 30: all four inset arguments take their Kotlin defaults
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);
        // The emitted value is ignored; any emission closes the screen.
        obtainPasswordViewModel().getChangeSuccess().observe(this, v -> onChangeSucceeded(this, v));
    }

    private static final void onChangeSucceeded(ChangePasswordActivity this$0, Void v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public final ChangePasswordViewModel obtainPasswordViewModel() {
        return ActivityUtilsKt.createViewModel(this, ChangePasswordViewModel.class);
    }

    public static final class Starter {
        /**
         * The marker argument is ignored, and the Companion field passes null for it. The
         * constructor only forwards to the private one.
         */
        public Starter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Starter() {
        }

        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            return new Intent(packageContext, ChangePasswordActivity.class);
        }
    }
}
