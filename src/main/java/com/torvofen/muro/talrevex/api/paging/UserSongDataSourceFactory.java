/*
 * Creates a UserSongDataSource for the stored userId each time the Paging library asks for a
 * source, and posts it to resultLiveData. This lets observers reach the current source's
 * firstPageLoaded and errorMsg. The fields are declared after the methods but are still assigned
 * once, in the constructor.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.SongSimple;

import app.muro2.TalreVexApi;

public final class UserSongDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {
    public UserSongDataSourceFactory(String userId, TalreVexApi remoteDataSource) {
        super();
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.resultLiveData = new MutableLiveData();
    }

    public final MutableLiveData<UserSongDataSource> getResultLiveData() {
        return this.resultLiveData;
    }

    @Override
    public DataSource<Integer, SongSimple> create() {
        UserSongDataSource dataSource = new UserSongDataSource(this.userId, this.remoteDataSource);
        this.resultLiveData.postValue(dataSource);
        return dataSource;
    }

    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<UserSongDataSource> resultLiveData;
}
