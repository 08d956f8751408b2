/*
 * Passes a SongListResponse unchanged to a SongListCallback on success, so the caller reads the
 * list itself. Failures forward only the error string, and the throwable is dropped.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

public final class UserSongsCallback extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongListCallback callback;

    UserSongsCallback(TalreVexApi.SongListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(SongListResponse response) {
        callback.onSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
