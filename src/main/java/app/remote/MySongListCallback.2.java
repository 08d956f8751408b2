package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

/**
 * The whole song list response reaches the caller. Failure passes only the reason to
 * onGetMySongFail, dropping the exception.
 */
public final class MySongListCallback extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongListCallback callback;
    MySongListCallback(TalreVexApi.SongListCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(SongListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onGetMySongSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onGetMySongFail(reason);
    }
}
