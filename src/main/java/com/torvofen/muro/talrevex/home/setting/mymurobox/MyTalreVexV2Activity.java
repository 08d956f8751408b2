package com.torvofen.muro.talrevex.home.setting.mymurobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ActivityUtilsKt;
import app.databinding.BaseLoadingBinding;
import app.talrevex.viewmodel.TalreVexViewModel;
import base.BaseActivity;
import com.torvofen.muro.talrevex.api.PairingDevice;
import com.torvofen.muro.talrevex.home.setting.bindeduser.BindedUserActivity;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The "my music box" screen, opened from the box tab in one of three modes: "connection_setting"
 * runs the pairing flow, "binding_user" the bound-user list, and "switch_muro_box" lets the user
 * pick the paired box to use. A loading indicator shows meanwhile; the result of the flow is
 * handed back to the caller unchanged.
 */
public final class MyTalreVexV2Activity extends BaseActivity {

    private static final String EXTRA_MODE = "mode";
    private static final int REQUEST_CONNECT = 1;
    private static final int REQUEST_BINDING_USER = 2;

    private TalreVexViewModel viewModel;

    public static Intent createIntent(Context packageContext, String mode) {
        Intrinsics.checkNotNullParameter(packageContext, "packageContext");
        return new Intent(packageContext, MyTalreVexV2Activity.class).putExtra(EXTRA_MODE, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseLoadingBinding binding = BaseLoadingBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        viewModel = ActivityUtilsKt.createViewModel(this, TalreVexViewModel.class);
        binding.setViewModel(viewModel);
        // A failed switch, or the 8 s wait running out, closes the screen without a result.
        viewModel.getSwitchFailed().observe(this, v -> finish());
        // After a recreation the flow started before is still running and reports back here.
        if (savedInstanceState != null) {
            return;
        }
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        if ("connection_setting".equals(mode)) {
            startActivityForResult(ConnectMuroActivity.Companion.createIntent(this), REQUEST_CONNECT);
        } else if ("binding_user".equals(mode)) {
            startActivityForResult(BindedUserActivity.launcher.createIntent(this), REQUEST_BINDING_USER);
        } else if ("switch_muro_box".equals(mode)) {
            viewModel.fetchPairingDevices(() -> {
                showPairingDevices();
                return Unit.INSTANCE;
            });
        } else {
            finish();
        }
    }

    /**
     * Lists the paired boxes by name; choosing one switches to it, cancelling closes the screen.
     */
    private void showPairingDevices() {
        final List<PairingDevice> devices = viewModel.getPairingDevices();
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getDisplayName();
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> viewModel.switchDevice(devices.get(which).getDeviceSn(), () -> {
                    setResult(RESULT_OK);
                    finish();
                    return Unit.INSTANCE;
                }))
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
