/*
 * Shows the subscription screen. onCreate puts the base layout on screen, adds
 * SubscriptionFragment to its content frame unless one is already there, pads that frame for
 * window insets and obtains the SubscriptionViewModel. Callers open it with the intent from
 * Factory, which carries no extras.
 */
package com.torvofen.muro.talrevex.home.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ActivityUtilsKt;
import app.subscription.SubscriptionViewModel;

import com.torvofen.muro.talrevex.R;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionActivity extends AppCompatActivity {

    /**
     * Builds the intents that open this screen, like the intent factories of the other activities.
     */
    public static final Launcher Factory;

    /**
     * Assigned in onCreate and null before that.
     */
    private SubscriptionViewModel viewModel;

    static {
        Factory = new Launcher(null);

    }


    /**
     * Skips adding when the frame already holds a fragment, as after a configuration change, when
     * the fragment manager restores the earlier one.
     */
    private final void addSubscriptionFragment() {
        if (this.getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this,
                    SubscriptionFragment.Companion.newInstance(),
                    R.id.contentFrame,
                    false, false, null, 28, null);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_act);
        this.addSubscriptionFragment();
        View contentView = this.findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentView);
        ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, null, null, null, 30, null);
        this.viewModel = this.getViewModel();

    }


    /**
     * The toolbar's Up arrow, which the fragment turns on, goes back to the screen that opened
     * this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final SubscriptionViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, SubscriptionViewModel.class);
    }

    public static final class Launcher {

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The intent names only the target class; the screen reads nothing from it.
         */
        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            return new Intent(packageContext, SubscriptionActivity.class);
        }

    }
}
