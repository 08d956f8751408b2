/*
 * Supplies the accounts a user follows to an Android Paging list, page by page, using the page
 * number as the key. loadInitial requests page 1. loadAfter then requests whatever key the
 * previous response produced, until currentPage reaches totalPage and the key becomes null. A null
 * user id or a failed request yields an empty page with no next key, which stops paging. Failures
 * also push the server's message into errorMsg.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.Following;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageKeyedFollowingListDataSource extends PageKeyedDataSource<Integer, Following> {
    /**
     * Can be null. Each load then returns an empty page and skips the API.
     */
    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<String> errorMsg;

    public PageKeyedFollowingListDataSource(String userId,
                                            TalreVexApi remoteDataSource) {
        // Only the API reference must be non-null; a null userId is a handled case.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.errorMsg = new MutableLiveData<String>();
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, Following> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String userId = this.userId;
        if (userId == null) {
            callback.onResult(CollectionsKt.emptyList(), null, null);
        } else {
            // Page 1 comes first. The next key is currentPage + 1 while it does not exceed
            // totalPage: currentPage 3 and totalPage 6 give 4, while currentPage 6 and totalPage 6
            // give null.
            remoteDataSource.getFollowing(userId, 1, (followingResponse) -> {
                Intrinsics.checkNotNullParameter(followingResponse, "followingResponse");
                callback.onResult(followingResponse.getFollowingList(),
                        null,
                        followingResponse.getCurrentPage() + 1 > followingResponse.getTotalPage() ? null : followingResponse.getCurrentPage() + 1);
                return Unit.INSTANCE;
            }, (string) -> {
                // The empty page ends loading before the error is published. setValue here must be
                // called on the main thread.
                callback.onResult(CollectionsKt.emptyList(), null, null);
                PageKeyedFollowingListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Does nothing beyond argument checks. Backward loads are never triggered, because loadInitial
     * returns no previous key.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Following> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, Following> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String userId = this.userId;
        if (userId == null) {
            callback.onResult(CollectionsKt.emptyList(), null);
        } else {
            // params.key carries the page number chosen by the previous response's next-key
            // calculation.
            remoteDataSource.getFollowing(userId, params.key, (followingResponse) -> {
                Intrinsics.checkNotNullParameter(followingResponse, "followingResponse");
                callback.onResult(followingResponse.getFollowingList(),
                        followingResponse.getCurrentPage() + 1 > followingResponse.getTotalPage() ? null : followingResponse.getCurrentPage() + 1);
                return Unit.INSTANCE;
            }, (string) -> {
                // Failure appends nothing and clears the next key, so no further pages are
                // requested.
                callback.onResult(CollectionsKt.emptyList(), null);
                PageKeyedFollowingListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The LiveData belongs to this instance; observers must follow whichever instance the list
     * currently uses.
     */
    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final String getUserId() {
        return this.userId;
    }
}
