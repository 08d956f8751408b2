/*
 * Takes a song id from a library lookup response and hands it to a TalreVexApi.LookupCallback. Any
 * failure triggers the argument-free onFailure.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.LibrarySongIdResponse;

import app.muro2.TalreVexApi;

public final class SongIdCallback2 extends MuroApiCallBack<LibrarySongIdResponse> {
    final /* synthetic */ TalreVexApi.LookupCallback $callback;

    SongIdCallback2(TalreVexApi.LookupCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override
    public void onApiSuccess(LibrarySongIdResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        LibrarySongIdResponse it = response;
        // The id comes from the response's nested data object, not from the response itself.
        this.$callback.onSuccess(it.getData().getSongId());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.$callback.onFailure();
    }
}
