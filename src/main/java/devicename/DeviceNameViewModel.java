package devicename;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.PairingDevice;

/**
 * Renames a paired device. The field shows the device's current name and is bound two-way to the
 * name input; saving sends only the display name to the device settings.
 */
public final class DeviceNameViewModel extends BaseViewModel {
    private static final String TAG = "DeviceNameViewModel";

    private final MuroRepository muroRepository;
    private final MutableLiveData<PairingDevice> pairingDevice = new MutableLiveData<>();
    private final ObservableField<String> displayName = new ObservableField<>();
    private final SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();

    public DeviceNameViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    public final MutableLiveData<PairingDevice> getPairingDevice() {
        return pairingDevice;
    }

    public final ObservableField<String> getDisplayName() {
        return displayName;
    }

    public final SingleLiveEvent<Void> getDoneEvent() {
        return doneEvent;
    }

    /**
     * Copies the device's current name into the field; with no device the field is cleared.
     */
    public final void initialize() {
        PairingDevice device = pairingDevice.getValue();
        displayName.set(device != null ? device.getDisplayName() : null);
    }

    /**
     * Sends the edited name for the device. Nothing is sent without a device or with a blank name;
     * doneEvent fires only on success, a failure is only logged.
     */
    public final void saveDeviceName() {
        PairingDevice device = pairingDevice.getValue();
        String name = displayName.get();
        if (device == null || name == null || name.trim().isEmpty()) {
            Log.e(TAG, "no device or no name to save");
            return;
        }
        muroRepository.updateDeviceSettings(device.getDeviceSn(), name, null, null, null, null, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                doneEvent.call();
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, message != null ? message : "updateDeviceSettings failed");
            }
        });
    }
}
