/*
 * Each call to create builds a new PageKeyedSearchSongDataSource for the stored keyword and API
 * and returns it to the Paging library. The instance is also posted to resultLiveData so callers
 * can observe that source's firstPageLoaded and errorMsg.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

public final class SearchSongDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {


    @NonNull
    private final TalreVexApi                 remoteDataSource;
    /**
     * Every source built here searches with this same keyword.
     */
    private final String                     keyword;
    @NonNull
    private final MutableLiveData<PageKeyedSearchSongDataSource> resultLiveData;

    public SearchSongDataSourceFactory(@NonNull final String keyword,
                                       @NonNull final TalreVexApi remoteDataSource) {
        this.keyword = keyword;
        this.remoteDataSource = remoteDataSource;
        this.resultLiveData = new MutableLiveData<>();
    }

    @Override
    @NonNull
    public DataSource<Integer, SongSimple> create() {
        final PageKeyedSearchSongDataSource searchSongDataSource = new PageKeyedSearchSongDataSource(keyword, remoteDataSource);
        // postValue works from any thread, since create may run off the main thread; close posts
        // may merge so only the newest source shows.
        resultLiveData.postValue(searchSongDataSource);
        return searchSongDataSource;
    }

    /**
     * A new source appears here after each create call, so observers must re-attach to its inner
     * LiveData.
     */
    @NonNull
    public MutableLiveData<PageKeyedSearchSongDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
