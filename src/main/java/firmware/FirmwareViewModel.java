package firmware;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.MqttInfo;

/**
 * Checks the device firmware against the latest version the server reports. updateEvent fires
 * when the device runs an older version, so the screen can hand over to the update screen; an
 * up-to-date device shows its version.
 */
public final class FirmwareViewModel extends BaseViewModel {
    private static final String TAG = "FirmwareViewModel";

    private final MuroRepository muroRepository;
    private final SingleLiveEvent<Void> updateEvent = new SingleLiveEvent<>();
    private final ObservableField<String> deviceVersion = new ObservableField<>();
    private final ObservableBoolean upToDate = new ObservableBoolean(false);

    public FirmwareViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    public final SingleLiveEvent<Void> getUpdateEvent() {
        return updateEvent;
    }

    public final ObservableField<String> getDeviceVersion() {
        return deviceVersion;
    }

    public final ObservableBoolean getUpToDate() {
        return upToDate;
    }

    /**
     * Fetches the MQTT info afresh, which carries both the device and the latest version. An
     * up-to-date device fires nothing but shows its version, and a failure is only logged.
     */
    public final void loadFirmware() {
        muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                deviceVersion.set(mqttInfo.getDeviceVersion());
                if (mqttInfo.talreVexHasNewVersion()) {
                    updateEvent.call();
                } else {
                    upToDate.set(true);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "can not get muro box version number");
            }
        });
    }
}
