/*
 * Handles the first-page song response for MbmDradaNoDataSource. It tags every song with its page
 * and the total page count, then passes the list with a null previous key and the computed next
 * key. Finally it sets firstPageLoaded to true. A failure gives an empty list with both keys null
 * and a fixed page-1 error message.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

public final class MbmDradaNoDataSource$loadInitial$1 implements TalreVexApi.SongListCallback {
    final PageKeyedDataSource.LoadInitialCallback<Integer, SongSimple> callback;
    final MbmDradaNoDataSource source;

    MbmDradaNoDataSource$loadInitial$1(PageKeyedDataSource.LoadInitialCallback<Integer, SongSimple> $callback, MbmDradaNoDataSource source) {
        this.callback = $callback;
        this.source = source;
    }

    @Override
    public void onFailure(String errMessage) {
        this.callback.onResult(CollectionsKt.emptyList(), null, null);
        this.source.getErrorMsg().setValue("Error!!! loading page 1 fail");
    }

    @Override
    public void onSuccess(SongListResponse songListPageResponse) {
        int curPage = songListPageResponse.getCurrentPage();
        int maxPage = songListPageResponse.getTotalPage();
        for (SongSimple song : songListPageResponse.getSongList()) {
            song.setPage(curPage);
            song.setTotalPage(maxPage);
        }
        this.callback.onResult(songListPageResponse.getSongList(), null, curPage + 1 > maxPage ? null : curPage + 1);
        // Set only after onResult, so an observer that sees true knows page one has already
        // reached the paging library.
        this.source.getFirstPageLoaded().setValue(Boolean.TRUE);
    }
}
