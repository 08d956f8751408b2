/*
 * Pages the packages returned by TalreVexApi.getMyFollowPackages for a fixed list of codes, keyed
 * by page number starting at 1. loadInitial requests page 1, and loadAfter requests whatever key
 * the previous response chose. Each response goes to a small callback class. That class feeds the
 * paging callback and posts to this source's errorMsg and emptyResult LiveData, which observers
 * read through the getters.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.PageKeyedDataSource;

import com.torvofen.muro.talrevex.api.PackageSimple;

import app.muro2.TalreVexApi;

import java.util.List;

public final class FollowedPackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {

    private final TalreVexApi repository;
    private final List<String> codes;
    private final MutableLiveData<String> errorMsg;
    private final MutableLiveData<Boolean> emptyResult;

    public FollowedPackageDataSource(TalreVexApi repository, List<String> codes) {
        this.repository = repository;
        this.codes = codes;
        errorMsg = new MutableLiveData<>();
        emptyResult = new MutableLiveData<>();
    }

    /**
     * Empty because the initial load passes a null previous key.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, PackageSimple> callback) {
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
        repository.getMyFollowPackages(params.key, codes, new FollowedPackageDataSource$loadAfter$1(callback, this));
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        repository.getMyFollowPackages(1, codes, new FollowedPackageDataSource$loadInitial$1(callback, this));
    }

    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public final MutableLiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }
}
