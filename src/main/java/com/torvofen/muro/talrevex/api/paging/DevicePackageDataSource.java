/*
 * Loads the whole package list for a fixed set of device codes in one request and hands it to the
 * Paging library as a single page. On success the server packages are preceded by the offline
 * package, with an entry built from a freshly obtained Parcel on each side of it, and emptyResult
 * reports whether the server list itself was empty. On failure an empty list is delivered and
 * errorMsg gets a message. Null keys on both sides mean Paging never needs loadBefore or
 * loadAfter, and both do nothing.
 */
package com.torvofen.muro.talrevex.api.paging;

import android.os.Parcel;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.MuroDevicePackageListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DevicePackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {

    private final TalreVexApi repository;
    private final Context context;
    private final MutableLiveData<String> errorMsg;
    private final MutableLiveData<Boolean> emptyResult;
    public DevicePackageDataSource(TalreVexApi repository, Context context) {
        super();
        this.repository = repository;
        this.context = context;
        errorMsg = new MutableLiveData<>();
        emptyResult = new MutableLiveData<>();
    }
    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }
    public final MutableLiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }
    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        List<String> codes = Arrays.asList("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
        repository.getMuroDevicePackages(codes, new TalreVexApi.DevicePackagesCallback() {
            @Override
            public void onFailure(String message) {
                callback.onResult(Collections.<PackageSimple>emptyList(), null, null);
                // postValue lets this callback run on any thread, unlike setValue.
                errorMsg.postValue("Get Device Package Error!!!");
            }

            @Override
            public void onSuccess(MuroDevicePackageListResponse response) {
                List<PackageSimple> list = new ArrayList<>(response.getDevicePackagesData().getDevicePackages());
                // The offline package goes first, wrapped by entries built from empty parcels
                list.add(0, new PackageSimple(Parcel.obtain()));
                list.add(0, response.getDevicePackagesData().getDeviceOfflinePackage());
                list.add(0, new PackageSimple(Parcel.obtain()));
                callback.onResult(list, null, null);
                // Reads the server list, not the built one, so a reply with no packages reports
                // true even though three entries were delivered.
                emptyResult.postValue(response.getDevicePackagesData().getDevicePackages().isEmpty());
            }
        });
    }
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, PackageSimple> callback) {
    }
    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, PackageSimple> callback) {
    }
}
