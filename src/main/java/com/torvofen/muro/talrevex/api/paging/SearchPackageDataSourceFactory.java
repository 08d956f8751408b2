/*
 * Each call to create builds a new PageKeyedSearchPackageDataSource for the stored keyword and API
 * and returns it to the Paging library. The same instance is posted to resultLiveData so callers
 * can reach whichever source is current.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

public final class SearchPackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {


    @NonNull
    private final TalreVexApi                       remoteDataSource;
    /**
     * The same keyword is passed to every source this factory builds.
     */
    private final String                           keyword;
    @NonNull
    private final MutableLiveData<PageKeyedSearchPackageDataSource> resultLiveData;

    public SearchPackageDataSourceFactory(@NonNull final String keyword,
                                          @NonNull final TalreVexApi remoteDataSource) {
        this.keyword = keyword;
        this.remoteDataSource = remoteDataSource;
        this.resultLiveData = new MutableLiveData<>();
    }

    @Override
    @NonNull
    public DataSource<Integer, PackageSimple> create() {
        final PageKeyedSearchPackageDataSource searchPackageDataSource = new PageKeyedSearchPackageDataSource(keyword, remoteDataSource);
        // postValue can be called from any thread, because create may run off the main thread;
        // rapid posts may merge into the latest one.
        resultLiveData.postValue(searchPackageDataSource);
        return searchPackageDataSource;
    }

    /**
     * Emits a new source each time create runs, so observers should follow the latest one.
     */
    @NonNull
    public MutableLiveData<PageKeyedSearchPackageDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
