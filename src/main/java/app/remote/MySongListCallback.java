package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

/**
 * Forwards the whole song-list response to onSuccess. A failure message, possibly null, goes to
 * onFailure, and the exception is dropped.
 */
public final class MySongListCallback extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongListCallback $callback;

    MySongListCallback(TalreVexApi.SongListCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(SongListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.$callback.onSuccess(response);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
