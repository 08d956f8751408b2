/*
 * Handles the first-page response for MyPackageDataSource. It picks the list to deliver, passes it
 * with a null previous key and the computed next key, and then posts whether that list is empty to
 * emptyResult. A failure gives an empty list with both keys null and posts a fixed error string.
 */
package com.torvofen.muro.talrevex.api.paging;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import java.util.List;

import kotlin.sequences.SequencesKt;

import kotlin.collections.CollectionsKt;

public final class MyPackageDataSource$loadInitial$1 implements TalreVexApi.GetPackageCallback {
    final PageKeyedDataSource.LoadInitialCallback<Integer, PackageSimple> callback;
    final MyPackageDataSource source;

    MyPackageDataSource$loadInitial$1(PageKeyedDataSource.LoadInitialCallback<Integer, PackageSimple> $callback, MyPackageDataSource source) {
        this.callback = $callback;
        this.source = source;
    }

    @Override
    public void onFailure(String errMessage) {
        // Both keys null end the list, so no further page is requested after a failed first load.
        this.callback.onResult(CollectionsKt.emptyList(), null, null);
        this.source.getErrorMsg().postValue("Error!!!");
    }

    @Override
    public void onSuccess(PackageListPageResponse response) {
        List packageList;
        // Only a response that reports page 1 goes through SequencesKt.toMutableList. Any other reported page is used
        // as received.
        if (response.getCurrentPage() == 1) {
            // Kotlin's Sequence.toMutableList builds a new mutable list from the received
            // elements. Both onResult and the empty check below then use that new list.
            packageList = SequencesKt.toMutableList(CollectionsKt.asSequence(response.getPackageList()));
        } else {
            packageList = response.getPackageList();
        }

        this.callback.onResult(packageList, null, response.getCurrentPage() + 1 > response.getTotalPage() ? null : response.getCurrentPage() + 1);
        // Reflects the list actually delivered, so a first page with no packages posts true.
        this.source.getEmptyResult().postValue(packageList.isEmpty());
    }
}
