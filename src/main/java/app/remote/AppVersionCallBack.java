/*
 * Bridges an AppVersionResponse to a LookupCallback by passing on only the Android version value
 * from the response. A failure calls the no-argument onFailure, so the error text and the
 * throwable never reach the caller.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.AppVersionResponse;

import app.muro2.TalreVexApi;

public final class AppVersionCallBack extends MuroApiCallBack<AppVersionResponse> {
    final TalreVexApi.LookupCallback callback;

    AppVersionCallBack(TalreVexApi.LookupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(AppVersionResponse response) {
        callback.onSuccess(response.getAndroidVersion());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure();
    }
}
