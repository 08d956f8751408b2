package com.torvofen.muro.talrevex.home.setting.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.adapter.ActivityUtilsKt;
import app.databinding.ConnectMuroBinding;
import base.BaseActivity;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SsidInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the pairing flow. The fragment drives the box; this activity moves the flow on, opens the
 * system Wi-Fi settings on request and hands the chosen network from the SSID dialogs to the view
 * model.
 */
public final class ConnectMuroActivity extends BaseActivity implements SsidDialogFragment.SsidConfirmCallback {

    public static final IntentFactory Companion = new IntentFactory(null);
    /**
     * The view model is created on first use; the fragment shares the same instance.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(() -> this.createViewModel());

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            return new Intent(packageContext, ConnectMuroActivity.class);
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

        ConnectMuroViewModel viewModel = getViewModel();
        // The view model leaves moving on to this observer. It fires when the user name arrived
        // on the intro and on Next at the box step, both with Next enabled, and also on entering
        // the box step, where Next stays disabled until the box serial is known; only the first
        // two move the flow on.
        viewModel.getPairingDoneEvent().observe(this, v -> {
            if (getViewModel().getNextEnabled().get()) {
                getViewModel().advanceStep();
            }
        });
        viewModel.getWifiSettingsEvent().observe(this, v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        // Fired when Next is pressed after a successful last step.
        viewModel.getFinishEvent().observe(this, v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Next, which the binding joins to the view model's onNextClicked, only repeats the serial's
     * upload at the last step. Once step four's result shows, it moves the flow past its end: to
     * the music library after a success, back to the first step after a failure.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ConnectMuroBinding binding = DataBindingUtil.getBinding(getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView());
        binding.executePendingBindings();
        binding.connectButton.setOnClickListener(v -> {
            if (getViewModel().getRestartNeeded().get()) {
                getViewModel().advanceStep();
            } else {
                getViewModel().onNextClicked();
            }
        });
    }

    public final ConnectMuroViewModel getViewModel() {
        return (ConnectMuroViewModel) viewModelDelegate.getValue();
    }

    public final ConnectMuroViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, ConnectMuroViewModel.class);
    }

    @Override
    public void onSsidConfirmed(SsidInfo ssidInfo) {
        Intrinsics.checkNotNullParameter(ssidInfo, "ssidInfo");
        getViewModel().connectTalreVexSsid(ssidInfo);
    }

    private final void ensureContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, ConnectMuroFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }
}
