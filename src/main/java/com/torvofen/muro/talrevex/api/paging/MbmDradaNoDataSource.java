/*
 * Pages public songs from TalreVexApi.getMbmPublicSongs for a fixed code list, keyed by page
 * number starting at 1. loadInitial posts false to firstPageLoaded and then requests page 1.
 * loadAfter requests whatever key the previous response chose. The callback classes stamp page
 * numbers on the songs and feed the paging callbacks. They report through errorMsg and
 * firstPageLoaded, which callers reach through the getters.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.PageKeyedDataSource;

import com.torvofen.muro.talrevex.api.SongSimple;

import app.muro2.TalreVexApi;

import java.util.List;

public final class MbmDradaNoDataSource extends PageKeyedDataSource<Integer, SongSimple> {

    private final List<String> codes;
    private final TalreVexApi remoteDataSource;

    // signals when the first page was loaded
    private MutableLiveData<Boolean> firstPageLoaded;
    /**
     * The callbacks write this with setValue, so their responses must arrive on the main thread.
     */
    private final MutableLiveData<String> errorMsg;

    public MbmDradaNoDataSource(List<String> codes, TalreVexApi remoteDataSource) {
        this.codes = codes;
        this.remoteDataSource = remoteDataSource;
        this.firstPageLoaded = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params,
                            final LoadInitialCallback<Integer, SongSimple> callback) {

        // Reset to false before each initial request; the success callback sets it back to true.
        firstPageLoaded.postValue(Boolean.FALSE);
        remoteDataSource.getMbmPublicSongs(1, codes, new MbmDradaNoDataSource$loadInitial$1(callback, this));
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, SongSimple> callback) {
        // the initial load passes no previous key, so earlier pages are never loaded
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params,
                          final LoadCallback<Integer, SongSimple> callback) {

        remoteDataSource.getMbmPublicSongs(params.key, codes, new MbmDradaNoDataSource$loadAfter$1(callback, this, params));
    }

    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public final MutableLiveData<Boolean> getFirstPageLoaded() {
        return firstPageLoaded;
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the previous object receive no
     * later updates from the callbacks.
     */
    public final void setFirstPageLoaded(MutableLiveData<Boolean> firstPageLoaded) {
        this.firstPageLoaded = firstPageLoaded;
    }
}
