/*
 * Hosts the alarm list. onCreate inflates a single container, adds an AlarmListFragment to it
 * once, applies window insets and keeps the AlarmListViewModel in a field. The view model's
 * refresh event opens SubscriptionActivity. A StartActivityForResult launcher is registered when
 * the activity is constructed and routes its results to onEditorResult. Callers start the screen
 * with an intent from Companion.createIntent.
 */
package com.torvofen.muro.talrevex.home.setting.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import alarmlist.AlarmListViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.adapter.ActivityUtilsKt;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.subscribe.SubscriptionActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmListActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final Starter Companion = new Starter(null);
    private AlarmListViewModel alarmViewModel;
    /**
     * This is registered in a field initializer because registerForActivityResult must run before
     * the activity reaches the STARTED state.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onEditorResult(result));

    private final void showAlarmListFragment() {
        // Skipped after a recreation, when the fragment manager has already restored the fragment
        // into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: the last three arguments take their Kotlin defaults
            ActivityUtilsKt.replaceFragment$default(this, AlarmListFragment.Factory.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        showAlarmListFragment();
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        // mask 30: all four inset arguments take their Kotlin defaults
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);
        this.alarmViewModel = obtainViewModel();
        // The subscribe card, shown to a user without a subscription, opens the subscription.
        this.alarmViewModel.getRefreshEvent().observe(this, it -> startActivity(SubscriptionActivity.Factory.createIntent(this)));
    }

    /**
     * This is static because it touches no activity state, and only the result code is checked.
     */
    private static final void onEditorResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    }

    public final AlarmListViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, AlarmListViewModel.class);
    }

    public static final class Starter {
        /**
         * Forwards to the private constructor; the marker argument is ignored.
         */
        public Starter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Starter() {
        }

        /**
         * Builds an explicit intent for this activity that carries no extras.
         */
        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            return new Intent(packageContext, AlarmListActivity.class);
        }
    }
}
