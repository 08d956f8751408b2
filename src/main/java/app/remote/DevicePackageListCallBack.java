/*
 * Hands a MuroDevicePackageListResponse to a DevicePackagesCallback as-is on success. On failure
 * the callback receives only the error text, because the throwable is not forwarded.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.MuroDevicePackageListResponse;

import app.muro2.TalreVexApi;

public final class DevicePackageListCallBack extends MuroApiCallBack<MuroDevicePackageListResponse> {

    final TalreVexApi.DevicePackagesCallback callback;

    DevicePackageListCallBack(TalreVexApi.DevicePackagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(MuroDevicePackageListResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
