/*
 * Opens the settings screen for one pairing device. The device passed in the launch intent is
 * stored in the view model's selected-device field, and the fragment works from that field. The
 * activity shows a long toast when speed or aft settings are saved. It opens DeviceNameActivity
 * for the selected device on the speed event and opens FirmwareUpdateActivity on the aft event.
 */
package com.torvofen.muro.talrevex.home.setting.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.adapter.ActivityUtilsKt;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PairingDevice;
import com.torvofen.muro.talrevex.home.setting.firmware.FirmwareUpdateActivity;
import com.torvofen.muro.talrevex.home.setting.name.DeviceNameActivity;

import devicesettings.DeviceSettingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Hosts the device settings for a pairing device.
 * The activity puts the selected device into the view model and opens the follow-up screens.
 */
public final class DeviceSettingActivity extends BaseActivity {
  /**
   * The delegate calls getViewModel once, on first access, and every later getLazyViewModel call
   * reuses that instance.
   */
  private final Lazy viewModelDelegate = LazyKt.lazy(() -> {
    return this.getViewModel();
  } );

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_act);
    ensureContentFragment();
    View contentFrame = findViewById(R.id.contentFrame);
    ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);

    // The device is stored before the observers are attached. Launcher.createIntent writes this
    // extra under the same key, and if the extra is missing the field is set to null.
    getLazyViewModel().getSelectedDevice().set(getIntent().getParcelableExtra("name_pairing_device"));
    // Both saved events show the same message about motor settings taking effect.
    getLazyViewModel().getSpeedSavedEvent().observe(this, unit -> {
      Toast.makeText(this, R.string.device_setting_motor_settings_take_effect_message, Toast.LENGTH_LONG).show();
    });

    getLazyViewModel().getAftSavedEvent().observe(this, unit -> {
      Toast.makeText(this, R.string.device_setting_motor_settings_take_effect_message, Toast.LENGTH_LONG).show();
    });

    getLazyViewModel().getSpeedEvent().observe(this, unit -> {
      PairingDevice device = getLazyViewModel().getSelectedDevice().get();
      // When no device is selected, no screen is opened, because DeviceNameActivity.createIntent
      // takes the selected device.
      if (device == null) return;
      Intent intent = DeviceNameActivity.Companion.createIntent(this, device);
      startActivity(intent);
    });

    getLazyViewModel().getAftEvent().observe(this, unit -> {
      Intent intent = FirmwareUpdateActivity.Companion.createIntent(this);
      startActivity(intent);
    });
  }

  private DeviceSettingViewModel getLazyViewModel() {
    return (DeviceSettingViewModel) viewModelDelegate.getValue();
  }

  /**
   * Returns the ViewModel that backs the device-setting screen.
   */
  public DeviceSettingViewModel getViewModel() {
    // Each call asks ActivityUtilsKt again, so code in this class reaches the view model only
    // through the lazy delegate.
    return ActivityUtilsKt.createViewModel(this, DeviceSettingViewModel.class);
  }

  /**
   * Builds launch intents for the device-settings screen.
   */
  public static final class Launcher {
    private Launcher() {}

    /**
     * Builds an intent that opens the settings screen for the selected pairing device.
     */
    public Intent createIntent(Context context, PairingDevice pairingDevice) {
      return new Intent(context, DeviceSettingActivity.class).putExtra("name_pairing_device", pairingDevice );
    }
  }

  public static final Launcher launcher = new Launcher();

  private void ensureContentFragment() {
    // The fragment is added only when the frame is empty, so a recreated activity keeps its
    // restored fragment.
    if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
      ActivityUtilsKt.replaceFragment$default(this, DeviceSettingFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
    }
  }
}
