/*
 * Adapts a song-list request to TalreVexApi.SongsCallback: each override forwards to the single
 * SongsCallback given at construction.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

public final class LatestSongsCallback extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongsCallback callback;

    LatestSongsCallback(TalreVexApi.SongsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(SongListResponse response) {
        // Only the song list is forwarded, unlike UserSongsCallback, which passes the whole
        // response.
        callback.onSuccess(response.getSongList());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        // The Throwable t is not forwarded, so the listener gets only the error string.
        callback.onFailure(error);
    }
}
