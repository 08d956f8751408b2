/*
 * Builds a new FollowedPackageDataSource over the same repository and codes each time the paging
 * library asks for one. It publishes the newest source through resultLiveData so observers can
 * reach its error and empty-result LiveData.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

import java.util.List;

public final class FollowedPackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {
    private final TalreVexApi repository;
    private final List<String> codes;
    private final MutableLiveData<FollowedPackageDataSource> resultLiveData;

    public FollowedPackageDataSourceFactory(TalreVexApi repository, List<String> codes) {
        this.repository = repository;
        this.codes = codes;
        resultLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, PackageSimple> create() {
        FollowedPackageDataSource dataSource = new FollowedPackageDataSource(repository, codes);
        // postValue may be called from any thread and delivers later on the main thread. If
        // several sources are posted before delivery, only the last is seen.
        resultLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<FollowedPackageDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
