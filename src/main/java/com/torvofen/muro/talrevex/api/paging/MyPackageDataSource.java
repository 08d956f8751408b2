/*
 * Pages the user's packages from TalreVexApi.getMyPackages, restricted to a fixed list of six
 * codes set in the constructor and keyed by page number starting at 1. loadInitial requests page
 * 1, and loadAfter requests the key chosen by the previous response; both pass true as the last
 * argument. Callback classes feed the paging callbacks and post to errorMsg and emptyResult.
 */
package com.torvofen.muro.talrevex.api.paging;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.PageKeyedDataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MyPackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {

    private final TalreVexApi repository;
    private final Context context;
    private final MutableLiveData<String> errorMsg;
    private final MutableLiveData<Boolean> emptyResult;
    private final List<String> codes;

    public MyPackageDataSource(TalreVexApi repository, Context context) {
        this.repository = repository;
        this.context = context;
        errorMsg = new MutableLiveData<>();
        emptyResult = new MutableLiveData<>();
        // These six codes accompany every request from this source, and getCodes returns this same
        // list.
        codes = CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});
    }

    /**
     * Left empty because the initial load passes a null previous key.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, PackageSimple> callback) {
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params,
                          final LoadCallback<Integer, PackageSimple> callback) {
        repository.getMyPackages(params.key, codes,
                new MyPackageDataSource$loadAfter$1(callback, this), true);
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        repository.getMyPackages(1, codes,
                new MyPackageDataSource$loadInitial$1(callback, this), true);
    }

    public final List<String> getCodes() {
        return codes;
    }

    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public final MutableLiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }
}
