/*
 * Each call to create builds a fresh RankingSongDataSource from the stored codes and API and gives
 * it to the Paging library. The new source is also posted to resultLiveData, so callers can reach
 * its loading and error LiveData fields.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;

import androidx.paging.DataSource;

import app.muro2.TalreVexApi;

import java.util.List;

public final class RankingSongDataSourceFactory extends DataSource.Factory<Integer, SongSimple> {

    @NonNull
    private final TalreVexApi        remoteDataSource;
    private final List<String>      codes;
    @NonNull
    private final MutableLiveData<RankingSongDataSource> resultLiveData;

    public RankingSongDataSourceFactory(@NonNull final List<String>      codes,
                                        @NonNull final TalreVexApi remoteDataSource) {
        this.codes = codes;
        this.remoteDataSource = remoteDataSource;
        this.resultLiveData = new MutableLiveData<>();
    }

    @Override
    @NonNull
    public DataSource<Integer, SongSimple> create() {
        final RankingSongDataSource mySongDataSource = new RankingSongDataSource(codes, remoteDataSource);
        // postValue works from any thread, since create may run off the main thread; several quick
        // posts may leave only the last source visible.
        resultLiveData.postValue(mySongDataSource);
        return mySongDataSource;
    }

    /**
     * Each emission is a different source, so observers of its inner LiveData must re-attach.
     */
    @NonNull
    public MutableLiveData<RankingSongDataSource> getResultLiveData() {
        return resultLiveData;
    }
}
