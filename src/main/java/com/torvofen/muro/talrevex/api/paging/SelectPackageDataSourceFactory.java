/*
 * Creates a fresh SelectPackageDataSource sharing the one TalreVexApi each time the Paging library
 * asks for a source. It publishes the newest source through resultLiveData so callers can observe
 * its errorMsg and emptyResult.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

public final class SelectPackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {
    private final TalreVexApi repository;
    private final MutableLiveData<SelectPackageDataSource> resultLiveData;

    public SelectPackageDataSourceFactory(TalreVexApi repository) {
        super();
        this.repository = repository;
        this.resultLiveData = new MutableLiveData();
    }

    public final MutableLiveData<SelectPackageDataSource> getResultLiveData() {
        return this.resultLiveData;
    }

    @Override
    public DataSource<Integer, PackageSimple> create() {
        SelectPackageDataSource dataSource = new SelectPackageDataSource(this.repository);
        // postValue may be called from any thread; observers receive the source later on the main
        // thread, and only the latest one if several are posted quickly.
        this.resultLiveData.postValue(dataSource);
        return dataSource;
    }
}
