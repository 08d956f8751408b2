/*
 * Hosts the firmware screen in one content frame and moves to the update screen when the view
 * model signals. onCreate sets the shared layout and adds the fragment only if the frame is empty.
 * It then applies window insets to that frame, creates the view model and observes its update
 * event. When that event fires, launchUpdateScreen starts the update activity and closes this one.
 */
package com.torvofen.muro.talrevex.home.setting.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import app.styles.SingleLiveEvent;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.intro.update.UpdateTalreVexActivity;
import firmware.FirmwareViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdateActivity extends BaseActivity {

    /**
     * Callers use this shared factory to build the Intent that opens this screen.
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    FirmwareViewModel viewModel;

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            return new Intent(packageContext, FirmwareUpdateActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        ensureContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);

        FirmwareViewModel createViewModel = createViewModel();

        this.viewModel = createViewModel;
        // throwUninitializedPropertyAccessException throws, so the event below is only read from a
        // non-null view model.
        if (createViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            createViewModel = null;
        }
        SingleLiveEvent<Void> updateEvent = createViewModel.getUpdateEvent();
        FirmwareUpdateActivity activity = this;
        // The event payload is ignored, and any emission triggers the hand-off.
        final Function1<Void, Unit> callback = (it) -> {
            launchUpdateScreen();
            return Unit.INSTANCE;
        };
        // Because this activity is the lifecycle owner, the callback only runs while the
        // activity's lifecycle allows it.
        updateEvent.observe(activity, new FunctionObserver(callback));
    }

    public final FirmwareViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, FirmwareViewModel.class);
    }

    private final void ensureContentFragment() {
        // Checking the frame first keeps a recreated activity from adding a second fragment over
        // the one the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, com.torvofen.muro.talrevex.home.setting.firmware.FirmwareFragment.FirmwareFactory.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final void launchUpdateScreen() {
        // Calling finish() after starting the update screen takes this screen off the back stack,
        // so Back from the update screen does not return here.
        startActivity(UpdateTalreVexActivity.Companion.createIntent(FirmwareUpdateActivity.this, 0L));
        finish();
    }
}
