/*
 * Pages the package list returned by TalreVexApi.getMyPackages into the Android Paging library,
 * keyed by page number starting at 1. loadInitial fetches page 1 and loadAfter fetches the key it
 * is given. Both work out the next key from the response's current and total page counts, and both
 * report failures through errorMsg. Only the first load updates emptyResult, so observers learn
 * whether the whole result is empty, not whether a later page was.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

import kotlin.sequences.SequencesKt;

import java.util.List;

public final class SelectPackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {
    private final TalreVexApi repository;
    private final MutableLiveData<String> errorMsg;
    private final MutableLiveData<Boolean> emptyResult;
    // package codes passed along with every page request
    private final List<String> codes;

    public SelectPackageDataSource(TalreVexApi repository) {
        super();
        errorMsg = new MutableLiveData();
        emptyResult = new MutableLiveData();

        this.repository = repository;
        codes = CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});
    }

    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public final MutableLiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }

    public final List<String> getCodes() {
        return codes;
    }

    /**
     * Left empty because loadInitial passes null as the previous key, so the Paging library never
     * asks for earlier pages.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
        // params.key is the next-page value handed back by the previous onResult. It cannot be
        // null here, because the library stops calling loadAfter once a null next key has been
        // returned.
        this.repository.getMyPackages(params.key.intValue(), this.codes, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onSuccess(PackageListPageResponse response) {
                LoadCallback<Integer, PackageSimple> pageCallback = callback;
                Integer nextPage;
                // no next key once the last page has been reached
                if(response.getCurrentPage() + 1 > response.getTotalPage()) {
                    nextPage = null;
                } else {
                    // For currentPage 2 and totalPage 3 the next key is 3. On page 3, 4 exceeds 3,
                    // so the key is null and paging stops.
                    nextPage = response.getCurrentPage() + 1;
                }

                pageCallback.onResult(response.getPackageList(), nextPage);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Delivering an empty page with a null key ends forward paging for this source
                // instance; errorMsg receives a fixed text rather than errorMessage.
                callback.onResult(CollectionsKt.emptyList(), null);
                SelectPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        }, false);
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        this.repository.getMyPackages(1, this.codes, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onSuccess(PackageListPageResponse response) {
                List list = null;
                LoadInitialCallback<Integer, PackageSimple> pageCallback = callback;
                // On page 1 the list is copied into a new mutable list through a sequence. Any
                // other page number uses the response's list as is.
                if(response.getCurrentPage() == 1) {
                    list = SequencesKt.toMutableList(CollectionsKt.asSequence(response.getPackageList()));
                } else {
                    list = response.getPackageList();
                }

                Integer nextPage = null;
                // no next key once the last page has been reached
                if(response.getCurrentPage() + 1 > response.getTotalPage()) {
                    nextPage = null;
                } else {
                    nextPage = response.getCurrentPage() + 1;
                }

                // emptyResult is set after onResult and from the same list that was delivered, so
                // an empty first page means the whole result is empty.
                pageCallback.onResult(list, null, nextPage);
                MutableLiveData<Boolean> emptyResultData = SelectPackageDataSource.this.getEmptyResult();
                // Unlike postValue, setValue must run on the main thread, so this relies on
                // getMyPackages invoking its callback there.
                emptyResultData.setValue(list.isEmpty());
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onResult(CollectionsKt.emptyList(), null, null);
                SelectPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        }, false);
    }
}
