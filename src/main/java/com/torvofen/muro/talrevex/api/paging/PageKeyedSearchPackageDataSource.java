/*
 * Runs a package search for one keyword and feeds the results to an Android Paging list, one
 * server page per load, keyed by page number. loadInitial requests page 1. loadAfter requests the
 * key the previous response produced, until currentPage reaches totalPage and the key becomes
 * null. A failed request appends an empty page with no next key, which ends paging, and publishes
 * a fixed error text through errorMsg. Unlike the other paged lists here, there is no null case:
 * the keyword is required when the instance is built.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageKeyedSearchPackageDataSource extends PageKeyedDataSource<Integer, PackageSimple> {
    /**
     * Fixed for the life of the instance; a new search needs a new data source.
     */
    private final String keyword;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<String> errorMsg;

    public PageKeyedSearchPackageDataSource(String keyword,
                                            TalreVexApi remoteDataSource) {
        // Both arguments must be non-null, otherwise construction throws before any request is
        // made.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.keyword = keyword;
        this.remoteDataSource = remoteDataSource;
        this.errorMsg = new MutableLiveData<String>();
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Argument order here is page number first, then keyword.
        this.remoteDataSource.searchPackage(1, this.keyword, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onResult(CollectionsKt.emptyList(),
                        null,
                        null);
                // After the empty page, a fixed text is stored whatever msg holds; setValue
                // requires the main thread.
                PageKeyedSearchPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }

            @Override
            public void onSuccess(PackageListPageResponse packageListPageResponse) {
                Intrinsics.checkNotNullParameter(packageListPageResponse, "packageListPageResponse");
                callback.onResult(packageListPageResponse.getPackageList(),
                        null,
                        packageListPageResponse.getCurrentPage() + 1 > packageListPageResponse.getTotalPage() ? null : packageListPageResponse.getCurrentPage() + 1);
            }
        });
    }

    /**
     * Only validates its arguments. It is never asked to load, since no previous key exists.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, final LoadCallback<Integer, PackageSimple> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // params.key is the next-page number produced by the previous load, sent with the same
        // keyword.
        this.remoteDataSource.searchPackage(params.key, this.keyword, new TalreVexApi.GetPackageCallback() {
            @Override
            public void onSuccess(PackageListPageResponse packageListPageResponse) {
                Intrinsics.checkNotNullParameter(packageListPageResponse, "packageListPageResponse");
                callback.onResult(packageListPageResponse.getPackageList(),
                        packageListPageResponse.getCurrentPage() + 1 > packageListPageResponse.getTotalPage() ? null : packageListPageResponse.getCurrentPage() + 1);
            }

            @Override
            public void onFailure(String msg) {
                // An empty page with a null key stops further requests for this search.
                callback.onResult(CollectionsKt.emptyList(),
                        null);
                PageKeyedSearchPackageDataSource.this.getErrorMsg().setValue("Error!!!");
            }
        });
    }

    /**
     * Errors from both load paths surface here; nothing ever clears the value after a later
     * success.
     */
    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }
}
