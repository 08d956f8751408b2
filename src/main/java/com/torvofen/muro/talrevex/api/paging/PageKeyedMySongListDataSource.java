/*
 * Pages the current user's songs into an Android Paging list, keyed by page number. Both loads
 * send the API the same fixed list of filter strings. Each successful response supplies the next
 * page number, or null after the last page. Any failure appends an empty page with no next key and
 * posts a fixed error text to errorMsg. The first successful load also reports through emptyResult
 * whether that first page held any songs.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageKeyedMySongListDataSource extends PageKeyedDataSource<Integer, SongSimple> {
    /**
     * Requests go through this API object; the class keeps no other state beyond its two LiveData
     * fields.
     */
    private final TalreVexApi repository;
    private final MutableLiveData<String> errorMsg;
    /**
     * Set only by the first successful load, so it tells whether the user has no songs at all
     * rather than whether a later page was empty.
     */
    private final MutableLiveData<Boolean> emptyResult;

    public PageKeyedMySongListDataSource(TalreVexApi repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.errorMsg = new MutableLiveData<String>();
        this.emptyResult = new MutableLiveData<Boolean>();
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, SongSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The same six filter values are sent with every page, and loadAfter builds an identical
        // list. Both must stay in step, or later pages would be filtered differently from the
        // first.
        List filterList = CollectionsKt.listOf(new String[] { "GI20", "MB40", "GI30", "GI30F", "K15", "WG20" });
        this.repository.getMySongs(1, filterList, new TalreVexApi.SongListCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onResult(CollectionsKt.emptyList(),
                        null,
                        null);
                // Publishes a fixed text, whatever msg holds. setValue must run on the main
                // thread.
                PageKeyedMySongListDataSource.this.getErrorMsg().setValue("Error!!!");
            }

            @Override
            public void onSuccess(final SongListResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                callback.onResult(response.getSongList(),
                        null,
                        response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
                // postValue, unlike setValue, may be called from any thread; the value reaches
                // observers later on the main thread.
                PageKeyedMySongListDataSource.this.getEmptyResult().postValue(Boolean.valueOf(response.getSongList().isEmpty()));
            }
        });
    }

    /**
     * Backward loading is never requested, since loadInitial returns a null previous key; only the
     * arguments are checked.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, SongSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, final LoadCallback<Integer, SongSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        List filterList = CollectionsKt.listOf(new String[] { "GI20", "MB40", "GI30", "GI30F", "K15", "WG20" });
        // params.key is the page number returned by the previous load.
        this.repository.getMySongs(params.key, filterList, new TalreVexApi.SongListCallback() {
            @Override
            public void onSuccess(SongListResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                callback.onResult(response.getSongList(),
                        response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
            }

            @Override
            public void onFailure(String msg) {
                // An empty page with a null key ends appending. emptyResult is left unchanged
                // here.
                callback.onResult(CollectionsKt.emptyList(),
                        null);
                PageKeyedMySongListDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        });
    }

    public final MutableLiveData<Boolean> getEmptyResult() {
        return this.emptyResult;
    }

    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }
}
