/*
 * Loads one song's comments into an Android Paging list one server page at a time, with the page
 * number as the key. loadInitial requests page 1 and returns the key of the next page. The paging
 * library passes that key to loadAfter, which repeats the request and returns the following key,
 * until the last page yields null. A missing song id or a failed request produces an empty page
 * with no keys, which ends loading. Failures also publish their message through errorMsg for
 * observers.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.Comment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageKeyedCommentListDataSource extends PageKeyedDataSource<Integer, Comment> {
    /**
     * May be null. In that case every load returns an empty page without calling the API.
     */
    private final String songId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<String> errorMsg;

    public PageKeyedCommentListDataSource(String songId,
                                          TalreVexApi remoteDataSource) {
        // Only the API is required; a null songId is handled later as an empty list.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.songId = songId;
        this.remoteDataSource = remoteDataSource;
        this.errorMsg = new MutableLiveData<String>();
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, Comment> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String songId = this.songId;
        if (songId == null) {
            callback.onResult(CollectionsKt.emptyList(), null, null);
        } else {
            // Page numbering starts at 1. The next key is currentPage + 1 unless that passes
            // totalPage. With currentPage 2 and totalPage 5 the key is 3; with currentPage 5 and
            // totalPage 5 it is null, meaning no more pages.
            remoteDataSource.getComments(songId, 1, (commentListPageResponse) -> {
                Intrinsics.checkNotNullParameter(commentListPageResponse, "commentResponse");
                // The previous key is always null, so the library never asks loadBefore for
                // earlier pages.
                callback.onResult(commentListPageResponse.getCommentList(),
                        null,
                        commentListPageResponse.getCurrentPage() + 1 > commentListPageResponse.getTotalPage() ? null : commentListPageResponse.getCurrentPage() + 1);
                // The function type expects a Unit result.
                return Unit.INSTANCE;
            }, (string) -> {
                // An empty page with null keys stops further paging. The server message then goes
                // to errorMsg; setValue must run on the main thread.
                callback.onResult(CollectionsKt.emptyList(), null, null);
                PageKeyedCommentListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Only checks its arguments and delivers nothing. No backward load is requested, because
     * loadInitial gives no previous key.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Comment> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, Comment> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String songId = this.songId;
        if (songId == null) {
            callback.onResult(CollectionsKt.emptyList(), null);
        } else {
            // params.key is the next-page number returned by the previous loadInitial or loadAfter
            // call. The next key is worked out the same way as for page 1.
            remoteDataSource.getComments(songId, params.key, (commentListPageResponse) -> {
                Intrinsics.checkNotNullParameter(commentListPageResponse, "commentResponse");
                callback.onResult(commentListPageResponse.getCommentList(),
                        commentListPageResponse.getCurrentPage() + 1 > commentListPageResponse.getTotalPage() ? null : commentListPageResponse.getCurrentPage() + 1);
                return Unit.INSTANCE;
            }, (string) -> {
                callback.onResult(CollectionsKt.emptyList(), null);
                PageKeyedCommentListDataSource.this.getErrorMsg().setValue(string);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Each instance creates its own LiveData, so observers must attach to the instance currently
     * in use.
     */
    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final String getSongId() {
        return this.songId;
    }
}
