/*
 * Creates a CollectedSongDataSource for one fixed user each time the Paging library asks for one,
 * such as after the previous source is invalidated. Each new source is posted to resultLiveData so
 * observers can reach its errorMsg and firstPageLoaded values or invalidate it. postValue is used
 * because create may run off the main thread.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

public final class CollectedSongDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {

    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final MutableLiveData<CollectedSongDataSource> resultLiveData;
    public CollectedSongDataSourceFactory(String userId, TalreVexApi remoteDataSource) {
        super();
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        resultLiveData = new MutableLiveData<>();
    }
    public final MutableLiveData<CollectedSongDataSource> getResultLiveData() {
        return resultLiveData;
    }
    @Override
    public DataSource<Integer, SongSimple> create() {
        CollectedSongDataSource source = new CollectedSongDataSource(userId, remoteDataSource);
        resultLiveData.postValue(source);
        return source;
    }
}
