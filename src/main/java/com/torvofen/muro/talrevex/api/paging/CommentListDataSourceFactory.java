/*
 * Builds a fresh PageKeyedCommentListDataSource for one song each time Paging calls create, and
 * posts it to sourceLiveData so observers can reach the current source. postValue lets create run
 * on a background thread. Because LiveData keeps only its newest value, observers see only the
 * latest source.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.Comment;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

public final class CommentListDataSourceFactory extends DataSource.Factory<Integer, Comment> {

    private final String songId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<PageKeyedCommentListDataSource> sourceLiveData;
    public CommentListDataSourceFactory(String songId, TalreVexApi remoteDataSource) {
        super();
        this.songId = songId;
        this.remoteDataSource = remoteDataSource;
        sourceLiveData = new MutableLiveData<>();
    }
    @Override
    public DataSource<Integer, Comment> create() {
        PageKeyedCommentListDataSource source = new PageKeyedCommentListDataSource(songId, remoteDataSource);
        sourceLiveData.postValue(source);
        return source;
    }
    public final MutableLiveData<PageKeyedCommentListDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
