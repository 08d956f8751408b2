/*
 * Adapts a MuroApiCallBack for a category song list to a TalreVexApi.SongsCallback. On success it
 * forwards the response's song list, and on any failure it forwards only the error message while
 * the throwable is dropped.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CategorySongListResponse;

import app.muro2.TalreVexApi;

public final class CategorySongListCallback extends MuroApiCallBack<CategorySongListResponse> {
    final /* synthetic */ TalreVexApi.SongsCallback $callback;

    CategorySongListCallback(TalreVexApi.SongsCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override
    public void onApiSuccess(CategorySongListResponse response) {
        // A null response throws here, before the wrapped callback is reached.
        Intrinsics.checkNotNullParameter(response, "response");
        CategorySongListResponse it = response;
        this.$callback.onSuccess(it.getSongList());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.$callback.onFailure(errorMessage);
    }
}
