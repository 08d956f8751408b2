/*
 * Creates a PageKeyedFollowingListDataSource for one user id each time the paging library requests
 * a data source. It posts each new instance to sourceLiveData so callers can observe whichever
 * source is current after an invalidation.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.Following;

import app.muro2.TalreVexApi;

public final class FollowingListDataSourceFactory extends DataSource.Factory<Integer, Following> {

    private final String userId;

    private final TalreVexApi remoteDataSource;

    private final MutableLiveData<PageKeyedFollowingListDataSource> sourceLiveData;

    public FollowingListDataSourceFactory(String userId, TalreVexApi remoteDataSource) {

        this.userId = userId;

        this.remoteDataSource = remoteDataSource;

        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, Following> create() {
        PageKeyedFollowingListDataSource dataSource = new PageKeyedFollowingListDataSource(userId, remoteDataSource);
        // postValue accepts calls from any thread and delivers the value on the main thread later,
        // so only the newest of quickly repeated posts is seen.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<PageKeyedFollowingListDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
