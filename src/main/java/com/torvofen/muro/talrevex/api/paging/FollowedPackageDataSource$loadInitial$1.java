/*
 * Handles the first-page response for FollowedPackageDataSource by passing the packages, a null
 * previous key and the next key to the paging callback. It then posts to emptyResult whether page
 * one came back empty.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

public final class FollowedPackageDataSource$loadInitial$1 implements TalreVexApi.GetPackageCallback {
    final PageKeyedDataSource.LoadInitialCallback<Integer, PackageSimple> callback;
    final FollowedPackageDataSource source;

    FollowedPackageDataSource$loadInitial$1(PageKeyedDataSource.LoadInitialCallback<Integer, PackageSimple> $callback, FollowedPackageDataSource source) {
        this.callback = $callback;
        this.source = source;
    }

    @Override
    public void onFailure(String errMessage) {
        // With both keys null the list ends here, so no later page is requested after a failed
        // first load.
        this.callback.onResult(CollectionsKt.emptyList(), null, null);
        this.source.getErrorMsg().postValue("Error!!!");
    }

    @Override
    public void onSuccess(PackageListPageResponse response) {
        // The previous key is always null, so loadBefore is not called for this list. The next key
        // is currentPage + 1, or null once that exceeds totalPage; for example, page 1 of 1 gives
        // null.
        this.callback.onResult(response.getPackageList(), null, response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
        // Only the first page updates emptyResult; later pages leave it unchanged.
        this.source.getEmptyResult().postValue(response.getPackageList().isEmpty());
    }
}
