/*
 * Makes a new DevicePackageDataSource, handing on the same repository and Context, whenever Paging
 * calls create, and posts each instance to resultLiveData. This lets observers reach the current
 * source's errorMsg and emptyResult or invalidate it, and postValue lets create run off the main
 * thread.
 */
package com.torvofen.muro.talrevex.api.paging;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.PackageSimple;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

public final class DevicePackageDataSourceFactory extends DataSource.Factory<Integer, PackageSimple> {

    private final TalreVexApi repository;
    private final Context context;
    private final MutableLiveData<DevicePackageDataSource> resultLiveData;
    public DevicePackageDataSourceFactory(TalreVexApi repository, Context context) {
        super();
        this.repository = repository;
        this.context = context;
        resultLiveData = new MutableLiveData<>();
    }
    public final MutableLiveData<DevicePackageDataSource> getResultLiveData() {
        return resultLiveData;
    }
    @Override
    public DataSource<Integer, PackageSimple> create() {
        DevicePackageDataSource source = new DevicePackageDataSource(repository, context);
        resultLiveData.postValue(source);
        return source;
    }
}
