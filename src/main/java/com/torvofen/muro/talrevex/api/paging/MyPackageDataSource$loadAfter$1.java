/*
 * Handles one later-page response for MyPackageDataSource by passing the packages and the next
 * page key to the paging callback. On failure it passes an empty page and posts a fixed error
 * string.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

public final class MyPackageDataSource$loadAfter$1 implements TalreVexApi.GetPackageCallback {
    final PageKeyedDataSource.LoadCallback<Integer, PackageSimple> callback;
    final MyPackageDataSource source;

    MyPackageDataSource$loadAfter$1(PageKeyedDataSource.LoadCallback<Integer, PackageSimple> $callback, MyPackageDataSource source) {
        this.callback = $callback;
        this.source = source;
    }

    @Override
    public void onFailure(String errMessage) {
        // The null next key stops further appends for this source after a failure.
        this.callback.onResult(CollectionsKt.emptyList(), null);
        this.source.getErrorMsg().postValue("Error!!!");
    }

    @Override
    public void onSuccess(PackageListPageResponse response) {
        // The next key is currentPage + 1 unless that exceeds totalPage. For example, page 3 of 4
        // gives 4, and page 4 of 4 gives null.
        this.callback.onResult(response.getPackageList(), response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
    }
}
