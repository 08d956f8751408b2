/*
 * Pages through a user's followers for an Android Paging list, keyed by page number. The first
 * load fetches page 1. Each later load fetches the page number the library hands back, and every
 * successful response supplies the next number, or null on the last page. A null user id or a
 * failed request yields an empty page with no further key, which stops paging. Errors also reach
 * observers as text through errorMsg.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.Follower;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageKeyedFollowerListDataSource extends PageKeyedDataSource<Integer, Follower> {
    /**
     * Nullable. When null, no request is made and the list stays empty.
     */
    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<String> errorMsg;

    public PageKeyedFollowerListDataSource(String userId,
                                           TalreVexApi remoteDataSource) {
        // Throws at once when no API is supplied; userId is not checked, because null is a handled
        // case.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.errorMsg = new MutableLiveData<String>();
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, Follower> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String userId = this.userId;
        if (userId == null) {
            callback.onResult(CollectionsKt.emptyList(), null, null);
        } else {
            // Starts at page 1. Following key: with currentPage 1 and totalPage 1, 2 > 1 gives
            // null and loading ends; with totalPage 4 it gives 2.
            remoteDataSource.getFollowers(userId, 1, (followerResponse) -> {
                Intrinsics.checkNotNullParameter(followerResponse, "followerResponse");
                callback.onResult(followerResponse.getFollowerList(),
                        null,
                        followerResponse.getCurrentPage() + 1 > followerResponse.getTotalPage() ? null : followerResponse.getCurrentPage() + 1);
                return Unit.INSTANCE;
            }, (string) -> {
                // Empty page first, so the list settles with no next key; then the server message
                // is stored with setValue, which requires the main thread.
                callback.onResult(CollectionsKt.emptyList(), null, null);
                PageKeyedFollowerListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Loads nothing backward, since no previous key is ever given; it only validates its
     * arguments.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Follower> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, Follower> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String userId = this.userId;
        if (userId == null) {
            callback.onResult(CollectionsKt.emptyList(), null);
        } else {
            // params.key is the page number produced by the preceding load.
            remoteDataSource.getFollowers(userId, params.key, (followerResponse) -> {
                Intrinsics.checkNotNullParameter(followerResponse, "followerResponse");
                callback.onResult(followerResponse.getFollowerList(),
                        followerResponse.getCurrentPage() + 1 > followerResponse.getTotalPage() ? null : followerResponse.getCurrentPage() + 1);
                return Unit.INSTANCE;
            }, (string) -> {
                // An empty result with a null key ends appending after a failure.
                callback.onResult(CollectionsKt.emptyList(), null);
                PageKeyedFollowerListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Each data source owns its own LiveData; a replacement instance needs new observers.
     */
    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final String getUserId() {
        return this.userId;
    }
}
