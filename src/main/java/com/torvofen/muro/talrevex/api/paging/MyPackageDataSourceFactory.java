/*
 * Builds a new MyPackageDataSource from the same repository and context whenever the paging
 * library asks. It posts each instance to resultLiveData so observers can reach its errorMsg and
 * emptyResult.
 */
package com.torvofen.muro.talrevex.api.paging;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

public final class MyPackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {
    private final TalreVexApi repository;
    private final Context context;
    private final MutableLiveData<MyPackageDataSource> resultLiveData;

    public MyPackageDataSourceFactory(TalreVexApi repository, Context context) {
        this.repository = repository;
        this.context = context;
        resultLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, PackageSimple> create() {
        MyPackageDataSource dataSource = new MyPackageDataSource(repository, context);
        // postValue may be called from any thread and delivers later on the main thread; only the
        // newest of several quick posts is seen.
        resultLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<MyPackageDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
