/*
 * Handles one later-page response for FollowedPackageDataSource by passing the packages and the
 * next page key to the paging callback. On failure it passes an empty page and posts a fixed error
 * string to errorMsg.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

public final class FollowedPackageDataSource$loadAfter$1 implements TalreVexApi.GetPackageCallback {
    final PageKeyedDataSource.LoadCallback<Integer, PackageSimple> callback;
    final FollowedPackageDataSource source;

    FollowedPackageDataSource$loadAfter$1(PageKeyedDataSource.LoadCallback<Integer, PackageSimple> $callback, FollowedPackageDataSource source) {
        this.callback = $callback;
        this.source = source;
    }

    @Override
    public void onFailure(String errMessage) {
        // A null next key tells the paging library that no later page exists, so appending stops
        // after a failure.
        this.callback.onResult(CollectionsKt.emptyList(), null);
        this.source.getErrorMsg().postValue("Error!!!");
    }

    @Override
    public void onSuccess(PackageListPageResponse response) {
        // The next key is currentPage + 1 unless that exceeds totalPage. For example, page 2 of 5
        // gives 3, and page 5 of 5 gives null.
        this.callback.onResult(response.getPackageList(), response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
    }
}
