package app.bindeduser;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.MemberBasicInfo;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.MqttInfo.Companion.DeviceStatus;
import com.torvofen.muro.talrevex.api.objs.GetPairingUsersResponse;

/**
 * The users bound to the current music box. Removing one frees its place and binds the signed-in
 * user to the box instead (the server's "remove and auto-bind"); the box serial is then reported
 * through boundDeviceSnEvent.
 */
public final class BindedUserViewModel extends BaseViewModel {
    private static final String TAG = "BindedUserViewModel";

    private final MuroRepository muroRepository;
    private final ObservableArrayList<MemberBasicInfo> memberList = new ObservableArrayList<>();
    private final SingleLiveEvent<String> boundDeviceSnEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> boxOfflineEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessageEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> stopPlaybackEvent = new SingleLiveEvent<>();
    private String deviceSn;
    /**
     * The user whose removal failed last; null when the list load failed last, so retry()
     * repeats that instead.
     */
    private String failedUserId;

    public BindedUserViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
    }

    public final ObservableArrayList<MemberBasicInfo> getMemberList() {
        return memberList;
    }

    public final SingleLiveEvent<String> getBoundDeviceSnEvent() {
        return boundDeviceSnEvent;
    }

    public final SingleLiveEvent<Void> getBoxOfflineEvent() {
        return boxOfflineEvent;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public final SingleLiveEvent<Void> getStopPlaybackEvent() {
        return stopPlaybackEvent;
    }

    /**
     * Reads the current box from the MQTT info, then lists its users. An offline box fires
     * boxOfflineEvent instead, as its users cannot be changed.
     */
    public final void loadMembers() {
        failedUserId = null;
        muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                if (mqttInfo.getDeviceSn().isEmpty() || mqttInfo.getDeviceStatus() == DeviceStatus.Offline) {
                    boxOfflineEvent.call();
                    return;
                }
                deviceSn = mqttInfo.getDeviceSn();
                fetchPairingUsers();
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "can not get muro box info");
                showError(message);
            }
        });
    }

    private void fetchPairingUsers() {
        muroRepository.getPairingUsers(deviceSn, new TalreVexApi.PairingUsersCallback() {
            @Override
            public void onSuccess(GetPairingUsersResponse response) {
                memberList.clear();
                memberList.addAll(response.getPairingUsers());
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "getPairingUsers fail");
                showError(message);
            }
        });
    }

    /**
     * Removes the user from the box. On success playback is stopped first, then the box serial
     * the signed-in user is now bound to is reported.
     */
    public final void unbindUser(String userId) {
        final String sn = deviceSn;
        if (sn == null) {
            Log.e(TAG, "no muro box to unbind from");
            return;
        }
        muroRepository.unpairUser(sn, userId, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                stopPlaybackEvent.call();
                boundDeviceSnEvent.setValue(sn);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "unpairUser fail");
                failedUserId = userId;
                showError(message);
            }
        });
    }

    /**
     * Repeats the request that failed last: the removal of that user, or else the list load.
     */
    public final void retry() {
        if (failedUserId != null) {
            unbindUser(failedUserId);
        } else {
            loadMembers();
        }
    }

    private void showError(String message) {
        if (message == null || "API_SERVER_ERROR_500".equals(message)) {
            errorMessageEvent.setValue(MuroRepository.factory.getServerErrorMessage());
        } else {
            errorMessageEvent.setValue(message);
        }
    }
}
