/*
 * Builds a new MbmDradaNoDataSource over the same codes and API each time the paging library asks
 * for one. It publishes that instance through resultLiveData so callers can observe its errorMsg
 * and firstPageLoaded.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.torvofen.muro.talrevex.api.SongSimple;

import app.muro2.TalreVexApi;

import java.util.List;

public final class MbmDradaNoDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {

    private final List<String> codes;
    private final TalreVexApi remoteDataSource;

    private final MutableLiveData<MbmDradaNoDataSource> resultLiveData;

    public MbmDradaNoDataSourceFactory(List<String> codes, TalreVexApi remoteDataSource) {

        this.codes = codes;
        this.remoteDataSource = remoteDataSource;

        this.resultLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, SongSimple> create() {
        MbmDradaNoDataSource dataSource = new MbmDradaNoDataSource(codes, remoteDataSource);
        // postValue accepts calls from any thread and delivers later on the main thread; only the
        // newest of several quick posts reaches observers.
        resultLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<MbmDradaNoDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
