package firmware;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.MqttInfo;

/**
 * Checks the device firmware against the latest version the server reports. updateEvent fires
 * when the device runs an older version, so the screen can hand over to the update screen.
 */
public final class FirmwareViewModel extends BaseViewModel {
    private static final String TAG = "FirmwareViewModel";

    private final MuroRepository muroRepository;
    private final SingleLiveEvent<Void> updateEvent = new SingleLiveEvent<>();

    public FirmwareViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    public final SingleLiveEvent<Void> getUpdateEvent() {
        return updateEvent;
    }

    /**
     * Fetches the MQTT info afresh, which carries both the device and the latest version. An
     * up-to-date device fires nothing, and a failure is only logged.
     */
    public final void loadFirmware() {
        muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                if (mqttInfo.talreVexHasNewVersion()) {
                    updateEvent.call();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "can not get muro box version number");
            }
        });
    }
}
