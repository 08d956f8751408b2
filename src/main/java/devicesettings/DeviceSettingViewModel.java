/*
 * Holds one paired device's display name, motor speed, motor after time and DST settings in
 * data-binding observables, and saves changes through the repository. A device must be placed in
 * selectedDevice before loadSettings fetches its settings; a successful load fills the fields and
 * sets ready. The adjust, reset and set methods then change a field locally and send only that
 * setting with updateDeviceSettings. Every save is skipped while a load is running, before a load
 * has succeeded, or with no device selected. DST enabled changes are caught by a property callback
 * on the flag rather than by an explicit method call.
 */
package devicesettings;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.torvofen.muro.talrevex.api.PairingDevice;
import com.torvofen.muro.talrevex.api.objs.GetDeviceSettingResponse;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

/**
 * Holds the DST, motor speed and motor after time settings of a device
 * and exposes one-time events for the view.
 */
public final class DeviceSettingViewModel extends BaseViewModel {

    /**
     * Holds no state and is reached only through this static field.
     */
    public static final Companion Companion = new Companion(null);

    // Fields
    private final MuroRepository repository;
    private ObservableField<PairingDevice> selectedDevice = new ObservableField<>();
    private ObservableField<String> displayName = new ObservableField<>();

    /**
     * True from the start of loadSettings until its callback runs; the save methods return early
     * while it is set.
     */
    private ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Set only by a successful load and cleared when a load starts or fails, so saves wait until
     * the device's values have arrived.
     */
    private ObservableBoolean ready = new ObservableBoolean(false);

    // motor
    private ObservableField<Integer> motorSpeed = new ObservableField<>(85);
    /**
     * Placeholder values until loadSettings replaces them with the device's own.
     */
    private ObservableField<Integer> motorAftTime = new ObservableField<>(1);

    // One-time events
    private final SingleLiveEvent<Void> speedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> aftEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> speedSavedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> aftSavedEvent = new SingleLiveEvent<>();

    // dst
    private ObservableBoolean dstEnabled;
    /**
     * Kept in hours (0.5 or 1.0), while the repository is sent minutes (30 or 60).
     */
    private ObservableField<Double> dstOffset = new ObservableField<>(1.0);

    /**
     * Creates the view model; changes of the DST enabled flag are sent to the device.
     *
     * @param context        the application
     * @param muroRepository the repository used to read and save settings
     */
    public DeviceSettingViewModel(@NonNull Application context,
                                  @NonNull MuroRepository muroRepository) {
        super(context);
        repository = muroRepository;

        // Every change of the flag, whether made by the view or by loadSettings, runs
        // updateDstEnabled, so that method's guards decide whether it is saved.
        ObservableBoolean dstEnabledObservable = new ObservableBoolean(false);
        dstEnabledObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int id) {
                        boolean newValue = dstEnabledObservable.get();

                        updateDstEnabled(newValue);
                    }
                }
        );

        dstEnabled = dstEnabledObservable;
    }

    /**
     * Saves the DST enabled flag once the settings are loaded.
     *
     * @param enabled whether DST is enabled
     */
    private void updateDstEnabled(boolean enabled) {
        // loadSettings sets this flag while loading is still true, so this guard stops the fetched
        // value from being sent straight back to the device.
        if (loading.get()) return;
        if (!ready.get()) return;
        if (selectedDevice.get() == null) return;

        String deviceSn = selectedDevice.get().getDeviceSn();
        // Sends the flag in the fifth argument and leaves the other setting slots null; success is
        // ignored and failure is only logged, so the local flag keeps its new value either way.
        repository.updateDeviceSettings(deviceSn,
                null,
                null,
                null,
                enabled,
                null,
                new TalreVexApi.ActionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e("DeviceSettingViewModel", message != null ? message : "updateDeviceSetting failed");
                    }
                }
        );
    }

    /**
     * Resets the DST offset to 1 hour (60 minutes) and saves it.
     */
    public final void resetDstOffset() {
        if (loading.get()) return;
        if (!ready.get()) return;
        if (selectedDevice.get() == null) return;

        String deviceSn = selectedDevice.get().getDeviceSn();

        if (dstOffset.get() == null) return;

        double doubleValue = ((Number) dstOffset.get()).doubleValue();
        // Compares within a band instead of testing equality: a stored 1.0 falls between 0.99 and
        // 1.01 and returns without a request, so only a change sends a save.
        if (doubleValue < 1.01d && doubleValue > 0.99d) return;
        // Updated before the request so the view shows 1.0 at once; a failed save does not restore
        // the old value.
        dstOffset.set(Double.valueOf(1.0d));

        // The offset goes out as 60 minutes in the sixth argument, matching the 1.0 hours set
        // locally.
        repository.updateDeviceSettings(deviceSn, null, null, null, null, 60, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {

            }

            public void onFailure(String message) {
                Log.e("DeviceSettingViewModel", message != null ? message : "updateDeviceSetting failed");
            }
        });
    }

    /**
     * Loads the settings of the selected device.
     */
    public final void loadSettings() {
        if (selectedDevice.get() == null) {
            return;
        }

        // Setting loading and clearing ready before the request blocks all saves until the
        // response is applied.
        loading.set(true);
        ready.set(false);

        String deviceSn = selectedDevice.get().getDeviceSn();
        repository.getDeviceSettings(deviceSn, new TalreVexApi.DeviceSettingCallback() {
            @Override
            public void onSuccess(GetDeviceSettingResponse getDeviceSettingResponse) {
                displayName.set(getDeviceSettingResponse.getDeviceSetting().getDisplayName());
                motorSpeed.set(getDeviceSettingResponse.getDeviceSetting().getMotorSpeed());
                motorAftTime.set(getDeviceSettingResponse.getDeviceSetting().getMotorAftTime());
                // Runs the DST callback, but loading is still true here, so nothing is saved;
                // loading must be cleared only after these sets.
                dstEnabled.set(getDeviceSettingResponse.getDeviceSetting().getDstEnabled());
                // Converts minutes to hours, for example 30 becomes 0.5 and 60 becomes 1.0.
                dstOffset.set((double) mapDstOffset(DeviceSettingViewModel.this, getDeviceSettingResponse.getDeviceSetting().getDstOffsetMinutes()));

                // Cleared only after every field is filled, so the sets above start no saves.
                loading.set(false);
                ready.set(true);
            }

            @Override
            public void onFailure(String message) {
                Log.e("DeviceSettingViewModel", message != null ? message : "updateDeviceSetting failed");

                loading.set(false);
                // A failed load leaves ready false, so the save methods keep returning until a
                // later load succeeds.
                ready.set(false);
            }
        });
    }

    /**
     * Saves the motor after time.
     */
    public final void updateMotorAftTime() {
        if (loading.get()) return;
        if (!ready.get()) return;
        if (selectedDevice.get() == null) return;

        String deviceSn = selectedDevice.get().getDeviceSn();

        // Sends only the after time, in the fourth argument; aftSavedEvent fires only if the save
        // succeeds.
        repository.updateDeviceSettings(deviceSn, null, null, motorAftTime.get(), null, null, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                aftSavedEvent.call();
            }

            @Override
            public void onFailure(String message) {
                Log.e("DeviceSettingViewModel", message != null ? message : "updateDeviceSetting failed");
            }
        });
    }

    /**
     * Adjusts the motor after time by delta, clamped to 0..3000, and saves it.
     *
     * @param delta The delta
     */
    public final void adjustMotorAftTime(int delta) {
        Integer aftValue = motorAftTime.get();
        if (aftValue == null) return;

        // Clamps to 0..3000, for example 2990 + 20 gives 3010 and is stored as 3000.
        int nextValue = aftValue.intValue() + delta;
        if (nextValue > 3000) nextValue = 3000;
        if (nextValue < 0) nextValue = 0;

        // The clamped value is kept locally even when updateMotorAftTime returns early because
        // nothing is loaded.
        motorAftTime.set(nextValue);
        updateMotorAftTime();
    }

    /**
     * Update motor speed
     */
    public final void updateMotorSpeed() {
        if (loading.get()) return;
        if (!ready.get()) return;
        if (selectedDevice.get() == null) return;

        String deviceSn = selectedDevice.get().getDeviceSn();

        // Sends only the speed, in the third argument; speedSavedEvent fires only if the save
        // succeeds.
        repository.updateDeviceSettings(deviceSn, null, motorSpeed.get(), null, null, null, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                speedSavedEvent.call();
            }

            @Override
            public void onFailure(String message) {
                Log.e("DeviceSettingViewModel", message != null ? message : "updateDeviceSetting failed");
            }
        });
    }

    /**
     * Adjusts the motor speed by delta, clamped to 50..100, and saves it.
     *
     * @param delta The delta
     */
    public final void adjustMotorSpeed(int delta) {
        Integer speedValue = motorSpeed.get();
        if (speedValue == null) return;

        // Clamps to 50..100, for example 85 - 40 gives 45 and is stored as 50.
        int nextValue = speedValue.intValue() + delta;
        if (nextValue > 100) nextValue = 100;
        if (nextValue < 50) nextValue = 50;

        motorSpeed.set(nextValue);

        updateMotorSpeed();
    }

    /**
     * Sets the DST offset to half an hour (30 minutes) and saves it.
     */
    public final void setDstOffsetToHalf() {
        if (this.loading.get()) {
            return;
        }
        if (!this.ready.get()) {
            return;
        }
        if (this.selectedDevice.get() == null) {
            return;
        }

        String deviceSN = ((PairingDevice) this.selectedDevice.get()).getDeviceSn();

        if (this.dstOffset.get() == null) {
            return;
        }
        double d = ((Number) this.dstOffset.get()).doubleValue();
        // A stored 0.5 falls between 0.49 and 0.51 and returns, so an offset that is already half
        // an hour sends no request.
        if (d < 0.51d && d > 0.49d) {
            return;
        }
        this.dstOffset.set(Double.valueOf(0.5d));
        // Sent as 30 minutes, which loadSettings maps back to 0.5 hours.
        this.repository.updateDeviceSettings(deviceSN, null, null, null, null, 30, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {

            }

            public void onFailure(String message) {
                if (message == null) {
                    message = "updateDeviceSetting failed";
                }
                Log.e("DeviceSettingViewModel", message);
            }
        });
    }

    /**
     * Maps DST offset minutes to an offset in hours.
     *
     * @param viewModel The view model
     * @param minutes   The minutes
     * @return The offset
     */
    public static final double mapDstOffset(DeviceSettingViewModel viewModel, int minutes) {
        // Static entry point that forwards to the private mapping on the given instance.
        return (double) viewModel.dstOffsetFor(minutes);
    }

    /**
     * Saves the DST enabled flag of the given view model.
     *
     * @param viewModel The view model
     * @param enabled   whether DST is enabled
     */
    public static final void updateDstFromObserver(DeviceSettingViewModel viewModel, boolean enabled) {
        // Runs the same guards as the DST callback, so it does nothing while loading or before a
        // successful load.
        viewModel.updateDstEnabled(enabled);
    }

    /**
     * Gets DST offset for minutes
     *
     * @param minutes The minutes
     * @return The offset
     */
    private final double dstOffsetFor(int minutes) {
        // Only 30 maps to half an hour; any other count, such as 60 or 45, maps to 1.0.
        return minutes == 30 ? 0.5d : 1.0d;
    }

    /**
     * Fires the speed event.
     */
    public final void fireSpeedEvent() {
        speedEvent.call();
    }

    /**
     * Fires the after time event.
     */
    public final void fireAftEvent() {
        aftEvent.call();
    }

    public final ObservableBoolean getReady() {
        return this.ready;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<Void> getSpeedEvent() {
        return this.speedEvent;
    }

    /**
     * Returns the same observable the view model writes, so a bound view sees each later set.
     */
    public final ObservableField<String> getDisplayName2() {
        return this.displayName;
    }

    public final ObservableBoolean getDstEnabled2() {
        return this.dstEnabled;
    }

    public final ObservableField<Double> getDstOffset() {
        return this.dstOffset;
    }

    public final SingleLiveEvent<Void> getAftEvent() {
        return this.aftEvent;
    }

    public final ObservableField<Integer> getMotorAftTime2() {
        return this.motorAftTime;
    }

    public final ObservableField<Integer> getMotorSpeed2() {
        return this.motorSpeed;
    }

    public final ObservableField<PairingDevice> getSelectedDevice() {
        return this.selectedDevice;
    }

    public final SingleLiveEvent<Void> getAftSavedEvent() {
        return this.aftSavedEvent;
    }

    public final SingleLiveEvent<Void> getSpeedSavedEvent() {
        return this.speedSavedEvent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
