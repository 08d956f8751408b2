/*
 * Declares the view fields and the view-model slot for the device settings layout. The binding
 * logic is left to a subclass that implements setViewModel. The inflate methods load the
 * device_setting_frag layout through the data binding runtime and return the binding created for
 * it; its constructor fills each public field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import devicesettings.DeviceSettingViewModel;

public abstract class DeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton increaseSpeedButton;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rowName;

  @NonNull
  public final LinearLayout rowVolume;

  @NonNull
  public final LinearLayout rowEqualizer;

  @NonNull
  public final LinearLayout rowSleep;

  @NonNull
  public final LinearLayout rowUpdate;

  @NonNull
  public final LinearLayout rowReset;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final TextView sleepText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView updateText;

  /**
   * Holds the view model that subclasses bind from; getViewModel returns it, and it is null until
   * one is stored.
   */
  protected DeviceSettingViewModel mViewModel;

  /**
   * Arguments must arrive in this exact order. The one named cancelButton is stored in
   * increaseSpeedButton, and _localFieldCount sizes the listener slots that ViewDataBinding keeps.
   */
  protected DeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton saveButton, ImageButton deleteButton,
      ImageButton editButton, ImageButton cancelButton, ImageButton refreshButton,
      AppBarLayout appBar, TextView titleText, LinearLayout rowName, LinearLayout rowVolume,
      LinearLayout rowEqualizer, LinearLayout rowSleep, LinearLayout rowUpdate,
      LinearLayout rowReset, Switch enableSwitch, Toolbar toolbar, TextView deviceNameText,
      TextView statusText, TextView versionText, TextView modelText, TextView macText,
      TextView batteryText, TextView signalText, TextView sleepText, TextView volumeText,
      TextView updateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.increaseSpeedButton = cancelButton;
    this.refreshButton = refreshButton;
    this.appBar = appBar;
    this.titleText = titleText;
    this.rowName = rowName;
    this.rowVolume = rowVolume;
    this.rowEqualizer = rowEqualizer;
    this.rowSleep = rowSleep;
    this.rowUpdate = rowUpdate;
    this.rowReset = rowReset;
    this.enableSwitch = enableSwitch;
    this.toolbar = toolbar;
    this.deviceNameText = deviceNameText;
    this.statusText = statusText;
    this.versionText = versionText;
    this.modelText = modelText;
    this.macText = macText;
    this.batteryText = batteryText;
    this.signalText = signalText;
    this.sleepText = sleepText;
    this.volumeText = volumeText;
    this.updateText = updateText;
  }

  /**
   * Abstract, so the concrete binding decides how storing a view model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceSettingViewModel viewModel);

  @Nullable
  public DeviceSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component when the caller gives none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding the runtime maps to device_setting_frag, cast to this type.
    return ViewDataBinding.<DeviceSettingBinding>inflateInternal(inflater, R.layout.device_setting_frag, root, attachToRoot, component);
  }
}
