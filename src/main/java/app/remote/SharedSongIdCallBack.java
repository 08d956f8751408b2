/*
 * Extracts the song id nested inside a SharedSongIdResponse's data and passes it to a
 * LookupCallback. Failures call the no-argument onFailure, so neither the error text nor the
 * throwable reaches the caller.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SharedSongIdResponse;

import app.muro2.TalreVexApi;

public final class SharedSongIdCallBack extends MuroApiCallBack<SharedSongIdResponse> {
    final TalreVexApi.LookupCallback callback;

    SharedSongIdCallBack(TalreVexApi.LookupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(SharedSongIdResponse response) {
        callback.onSuccess(response.getData().getSongId());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure();
    }
}
