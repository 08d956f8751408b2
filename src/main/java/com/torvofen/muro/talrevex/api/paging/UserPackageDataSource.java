/*
 * Pages one user's packages, fetched through TalreVexApi.getUserPackages with the stored userId,
 * into the Paging library using page numbers starting at 1. loadInitial requests page 1 and
 * loadAfter requests the key it receives. Each computes the next key from the response's current
 * and total pages and stops paging once that key would exceed the total. A failure delivers an
 * empty page with no next key and sets errorMsg, while emptyResult is set only after the first
 * page.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UserPackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {
    /**
     * Fixed for the lifetime of the source; the factory passes the same userId to every source it
     * creates.
     */
    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<String> errorMsg;
    private final MutableLiveData<Boolean> emptyResult;
    // package codes passed along with every page request
    private final List<String> codes;

    public UserPackageDataSource(String userId, TalreVexApi remoteDataSource) {
        super();
        errorMsg = new MutableLiveData();
        emptyResult = new MutableLiveData();

        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.codes = CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});
    }

    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final MutableLiveData<Boolean> getEmptyResult() {
        return this.emptyResult;
    }

    public final List<String> getCodes() {
        return this.codes;
    }

    /**
     * Empty since loadInitial returns a null previous key, so no earlier page is ever requested.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
        // The key is the next-page value from the last successful onResult.
        this.remoteDataSource.getUserPackages(this.userId, params.key.intValue(), this.codes, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onSuccess(PackageListPageResponse response) {
                LoadCallback<Integer, PackageSimple> pageCallback = callback;
                Integer nextPage;
                // no next key once the last page has been reached
                if(response.getCurrentPage() + 1 > response.getTotalPage()) {
                    nextPage = null;
                } else {
                    // Page 1 of 1 gives 2 > 1 and a null key, so with a single-page result
                    // loadAfter never runs.
                    nextPage = response.getCurrentPage() + 1;
                }

                pageCallback.onResult(response.getPackageList(), nextPage);
            }

            @Override
            public void onFailure(String errorMessage) {
                // An empty page with a null key ends forward paging for this source.
                callback.onResult(CollectionsKt.emptyList(), null);
                UserPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        });
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        this.remoteDataSource.getUserPackages(this.userId, 1, this.codes, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onSuccess(PackageListPageResponse response) {
                LoadInitialCallback<Integer, PackageSimple> pageCallback = callback;
                Integer nextPage;
                // no next key once the last page has been reached
                if(response.getCurrentPage() + 1 > response.getTotalPage()) {
                    nextPage = null;
                } else {
                    nextPage = response.getCurrentPage() + 1;
                }

                // The response list is passed as is. emptyResult is then computed from that same
                // list, so observers learn the user has no packages at all. setValue needs the
                // main thread.
                pageCallback.onResult(response.getPackageList(), null, nextPage);
                MutableLiveData<Boolean> emptyResultData = UserPackageDataSource.this.getEmptyResult();
                emptyResultData.setValue(response.getPackageList().isEmpty());
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onResult(CollectionsKt.emptyList(), null, null);
                UserPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        });
    }
}
