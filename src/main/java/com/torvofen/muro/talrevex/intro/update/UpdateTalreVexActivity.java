/*
 * Hosts the update-progress fragment and closes itself when the view model raises its finish
 * event. The launch extra "update_start_time" is copied into the view model, defaulting to 0 when
 * absent. As the dialog's UpdateResultCallback, the activity forwards retry to fetchMqttInfo and
 * later to finishUpdate. Both calls go to the view model stored in onCreate.
 */
package com.torvofen.muro.talrevex.intro.update;

import app.update.UpdateTalreVexViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;

import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the update flow.
 */
public final class UpdateTalreVexActivity extends androidx.appcompat.app.AppCompatActivity implements UpdateResultDialogFragment.UpdateResultCallback {

    public static final Companion Companion = new Companion();

    private UpdateTalreVexViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        // Adds the fragment only if the frame is empty, keeping one restored after recreation.
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        UpdateTalreVexViewModel updateTalreVexViewModel = obtainViewModel();
        // The field is assigned before the observer below, which reads this.viewModel rather than
        // the local; moving the assignment later would make that call hit a null field.
        this.viewModel = updateTalreVexViewModel;

        // Companion.createIntent writes this extra; without it the start time is 0.
        updateTalreVexViewModel.setUpdateStartTime(getIntent().getLongExtra("update_start_time", 0L));

        UpdateTalreVexActivity self = this;
        viewModel.getFinishUpdateEvent().observe(this, it -> handleUpdateFinished(self, it));
    }

    private static final void handleUpdateFinished(UpdateTalreVexActivity activity, Void it) {
        activity.finish();
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, UpdateProgressFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    public void onRetry() {
        // Both callbacks use the field set in onCreate, so they assume onCreate has already run.
        viewModel.fetchMqttInfo();
    }

    @Override
    public void onLater() {
        viewModel.finishUpdate();
    }

    public final UpdateTalreVexViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, UpdateTalreVexViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context packageContext, long updateStartTime) {
            Intent intent = new Intent(packageContext, UpdateTalreVexActivity.class);
            intent.putExtra("update_start_time", updateStartTime);
            return intent;
        }
    }
}
