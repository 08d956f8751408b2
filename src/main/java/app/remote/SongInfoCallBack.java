/*
 * Passes the data object from a SongInfoResponse, not the wrapper, to a SongDetailCallback on
 * success. Failures forward only the error message, and the throwable is not passed on.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongInfoResponse;

import app.muro2.TalreVexApi;

public final class SongInfoCallBack extends MuroApiCallBack<SongInfoResponse> {
    final TalreVexApi.SongDetailCallback callback;

    SongInfoCallBack(TalreVexApi.SongDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(SongInfoResponse response) {
        callback.onSuccess(response.getData());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
