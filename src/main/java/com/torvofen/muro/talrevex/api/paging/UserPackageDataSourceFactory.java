/*
 * Builds a UserPackageDataSource for the stored userId whenever the Paging library needs a new
 * source, for example after the previous one is invalidated. Each new source is posted to
 * resultLiveData so observers can watch its errorMsg and emptyResult.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

public final class UserPackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {
    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<UserPackageDataSource> resultLiveData;

    public UserPackageDataSourceFactory(String userId, TalreVexApi remoteDataSource) {
        super();
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.resultLiveData = new MutableLiveData();
    }

    public final MutableLiveData<UserPackageDataSource> getResultLiveData() {
        return this.resultLiveData;
    }

    @Override
    public DataSource<Integer, PackageSimple> create() {
        UserPackageDataSource dataSource = new UserPackageDataSource(this.userId, this.remoteDataSource);
        // postValue works from any thread and delivers the source on the main thread later.
        this.resultLiveData.postValue(dataSource);
        return dataSource;
    }
}
