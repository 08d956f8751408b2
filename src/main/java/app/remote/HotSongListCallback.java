/*
 * Unwraps a hot song list response to its getHotSongList value for TalreVexApi.HotSongsCallback,
 * with no filtering or null check, and on failure forwards only the message, dropping the
 * Throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.HotSongListResponse;

import app.muro2.TalreVexApi;

public final class HotSongListCallback extends MuroApiCallBack<HotSongListResponse> {

    final TalreVexApi.HotSongsCallback callback;

    HotSongListCallback(TalreVexApi.HotSongsCallback hotSongsCallback) {
        this.callback = hotSongsCallback;
    }

    @Override
    public void onApiSuccess(HotSongListResponse hotSongListResponse) {
        this.callback.onSuccess(hotSongListResponse.getHotSongList());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
