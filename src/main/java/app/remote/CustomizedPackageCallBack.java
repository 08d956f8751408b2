/*
 * Relays a GetCustomizedPackageResponse to a CustomizedPlaylistCallback. On success the whole
 * response object goes to onSuccess unchanged. On failure only the error string is passed on, and
 * the throwable is discarded.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetCustomizedPackageResponse;

import app.muro2.TalreVexApi;

public final class CustomizedPackageCallBack extends MuroApiCallBack<GetCustomizedPackageResponse> {
    final TalreVexApi.CustomizedPlaylistCallback callback;

    CustomizedPackageCallBack(TalreVexApi.CustomizedPlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(GetCustomizedPackageResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
