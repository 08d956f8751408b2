/*
 * Wraps a TalreVexApi.SongsCallback so that a song-list request reports through it, doing the same
 * job as LatestSongsCallback but checking the response for null before reading it.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

/**
 * Only the song list from the response is forwarded. A failure message, possibly null, passes
 * through.
 */
public final class MbmLatestSongsCallback extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongsCallback $callback;

    MbmLatestSongsCallback(TalreVexApi.SongsCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(SongListResponse response) {
        // A null response throws here rather than failing later inside getSongList().
        Intrinsics.checkNotNullParameter(response, "response");
        this.$callback.onSuccess(response.getSongList());
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        // The Throwable th is dropped; only msg reaches the listener.
        this.$callback.onFailure(msg);
    }
}
