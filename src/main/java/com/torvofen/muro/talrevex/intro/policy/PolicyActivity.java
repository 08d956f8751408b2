/*
 * Hosts the policy-acceptance fragment on a screen that the back button cannot leave, and opens
 * the home screen once the view model reports acceptance. Companion.createIntent starts it in a
 * new, cleared task, so no earlier activity sits behind it. The acceptance event is the only
 * navigation this class starts.
 */
package com.torvofen.muro.talrevex.intro.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;

import app.policy.PolicyViewModel;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the policy acceptance screen.
 */
public final class PolicyActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();
    private PolicyViewModel viewModel;

    /**
     * Intercepts the back button and logs a warning instead of navigating.
     */
    @Override
    public void onBackPressed() {
        // Forbid back button
        Log.w("PolicyActivity", "forbid back button");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        // Adds the fragment only if the frame is empty, keeping a restored fragment after
        // recreation.
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        PolicyViewModel pvm = obtainViewModel();
        PolicyActivity self = this;
        pvm.getPolicyAccepted().observe(this, it -> handlePolicyAccepted(self, it));

        this.viewModel = pvm;
    }

    private static final void handlePolicyAccepted(PolicyActivity activity, Void it) {
        activity.openHome();
    }

    /**
     * Passes true as the second argument, where the login and reset screens pass false; this
     * activity is not finished here.
     */
    private final void openHome() {
        // mask 12: defaults for the last two parameters
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, true, null, null, 12, null));
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, PolicyFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final PolicyViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, PolicyViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context packageContext) {
            // NEW_TASK with CLEAR_TASK discards the task's existing activities and makes this
            // activity its root.
            return new Intent(packageContext, PolicyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
