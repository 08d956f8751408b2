/*
 * Handles a later-page song response for MbmDradaNoDataSource. It stamps each song with the page
 * it came from and the total page count, then passes the list and the next key to the paging
 * callback. On failure it passes an empty page and sets an error naming the requested page key,
 * which it keeps for this purpose.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

public final class MbmDradaNoDataSource$loadAfter$1 implements TalreVexApi.SongListCallback {
    final PageKeyedDataSource.LoadCallback<Integer, SongSimple> callback;
    final MbmDradaNoDataSource source;
    final PageKeyedDataSource.LoadParams<Integer> params;

    MbmDradaNoDataSource$loadAfter$1(PageKeyedDataSource.LoadCallback<Integer, SongSimple> $callback, MbmDradaNoDataSource source, PageKeyedDataSource.LoadParams<Integer> params) {
        this.callback = $callback;
        this.source = source;
        this.params = params;
    }

    @Override
    public void onFailure(String errMessage) {
        this.callback.onResult(CollectionsKt.emptyList(), null);
        // setValue, unlike postValue, updates observers at once and must be called on the main
        // thread.
        this.source.getErrorMsg().setValue("Error!!! loading page " + this.params.key.intValue() + " fail");
    }

    @Override
    public void onSuccess(SongListResponse songListPageResponse) {
        int curPage = songListPageResponse.getCurrentPage();
        int maxPage = songListPageResponse.getTotalPage();
        for (SongSimple song : songListPageResponse.getSongList()) {
            song.setPage(curPage);
            song.setTotalPage(maxPage);
        }
        // For example, page 4 of 4 gives 5 > 4, so the null key ends appending; page 2 of 4 gives
        // 3.
        this.callback.onResult(songListPageResponse.getSongList(), curPage + 1 > maxPage ? null : curPage + 1);
    }
}
