/*
 * Creates a PageKeyedMySongListDataSource over the repository each time the paging library
 * requests a data source. It posts each new instance to sourceLiveData so callers can follow the
 * current one.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.SongSimple;

import app.muro2.TalreVexApi;

public final class MySongListDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {

    private final TalreVexApi repository;

    private final MutableLiveData<PageKeyedMySongListDataSource> sourceLiveData;

    public MySongListDataSourceFactory(TalreVexApi repository) {

        this.repository = repository;

        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, SongSimple> create() {
        PageKeyedMySongListDataSource dataSource = new PageKeyedMySongListDataSource(repository);
        // postValue accepts calls from any thread and delivers later on the main thread, so only
        // the newest of quick repeated posts reaches observers.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<PageKeyedMySongListDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
