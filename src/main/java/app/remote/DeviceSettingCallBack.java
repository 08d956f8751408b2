/*
 * Passes a GetDeviceSettingResponse unchanged to a DeviceSettingCallback on success. On failure it
 * reports only the error string, so any throwable behind the failure is not seen by the caller.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetDeviceSettingResponse;

import app.muro2.TalreVexApi;

public final class DeviceSettingCallBack extends MuroApiCallBack<GetDeviceSettingResponse> {

    final TalreVexApi.DeviceSettingCallback callback;

    DeviceSettingCallBack(TalreVexApi.DeviceSettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(GetDeviceSettingResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
