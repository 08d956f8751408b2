/*
 * Lets the user rename a paired device. createIntent packs a PairingDevice as an extra. onCreate
 * hosts the name fragment, pushes that device into the view model's pairing-device value, and
 * watches the done event. Tapping the Done menu item calls saveDeviceName and hides the keyboard.
 * The activity finishes only when the done event fires, not directly on the tap. The view model is
 * created on the first getViewModel call, and that same instance is returned on every later call.
 */
package com.torvofen.muro.talrevex.home.setting.name;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import app.adapter.MusicUtils;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PairingDevice;
import devicename.DeviceNameViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNameActivity extends BaseActivity {

    public static final IntentFactory Companion = new IntentFactory(null);
    /**
     * Creation is deferred to the first getViewModel call, which keeps createViewModel out of the
     * constructor, where the activity is not yet attached.
     */
    private final Lazy viewModelLazy;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, PairingDevice pairingDevice) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(pairingDevice, "pairingDevice");
            Intent intent = new Intent(context, DeviceNameActivity.class);
            // The device is read back in onCreate with getParcelableExtra under the same key.
            intent.putExtra("name_pairing_device", pairingDevice);
            return intent;
        }
    }


    public DeviceNameActivity() {
        DeviceNameActivity activity = this;
        Function0 function0 = () -> {
            return provideViewModel(activity);
        };
        Lazy lazy = LazyKt.lazy(function0);
        this.viewModelLazy = lazy;
    }

    private static final DeviceNameViewModel provideViewModel(DeviceNameActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        return activity.createViewModel();
    }

    /**
     * The done-event observer calls this, ignores the event value, and closes the screen.
     */
    private static final void finishOnSuccess(DeviceNameActivity deviceNameActivity, Void v) {
        Intrinsics.checkNotNullParameter(deviceNameActivity, "this$0");
        deviceNameActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        ensureContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);

        // This is null when the activity was started without the extra, and that null is still set
        // on the view model.
        PairingDevice parcelableExtra = getIntent().getParcelableExtra("name_pairing_device");

        getViewModel().getPairingDevice().setValue(parcelableExtra);
        DeviceNameActivity activity = this;
        // The observer is bound to this activity's lifecycle, so a done event finishes the screen
        // only while the activity is observing.
        getViewModel().getDoneEvent().observe(this, v -> finishOnSuccess(activity, v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean z;
        // Done is handled here and reported as consumed by returning true; every other item is
        // passed to the superclass.
        if (item.getItemId() == R.id.menu_done) {
            getViewModel().saveDeviceName();
            // The keyboard is hidden right after the save request, and the screen stays open until
            // the done event arrives.
            MusicUtils.hideKeyboard(this);
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    final DeviceNameViewModel getViewModel() {
        return (DeviceNameViewModel) this.viewModelLazy.getValue();
    }

    public final DeviceNameViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, DeviceNameViewModel.class);
    }

    private final void ensureContentFragment() {
        // The name fragment is added only when the frame is empty, so recreation keeps the
        // restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, DeviceNameFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

}
