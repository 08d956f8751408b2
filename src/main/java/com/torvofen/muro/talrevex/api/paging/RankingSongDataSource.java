/*
 * Supplies ranking songs to the Paging library, fetched one page at a time through getRankingSongs
 * for the codes given at construction. loadInitial requests page 1, and each successful response
 * produces the key for the next loadAfter: currentPage + 1 while it stays within totalPage,
 * otherwise null. Before a page is delivered, every song in it gets its page number and the total
 * page count. Observers follow loading through firstPageLoaded, which turns false when loading
 * starts and true after page 1 arrives, and through errorMsg, which receives a message on any
 * failed request.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;

import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 랭킹 노래 목록 제공한다.
 */
public final class RankingSongDataSource extends PageKeyedDataSource<Integer, SongSimple> {


    @NonNull
    private final TalreVexApi remoteDataSource;

    /**
     * Sent with every ranking request; the same list applies to all pages of this source.
     */
    private final List<String> codes;

    /**
     * Replaceable through setFirstPageLoaded, hence not final.
     */
    @NonNull
    private MutableLiveData<Boolean> firstPageLoaded;

    @NonNull
    private final MutableLiveData<String> errorMsg;

    public RankingSongDataSource(@NonNull List<String> codes, @NonNull TalreVexApi remoteDataSource) {
        this.codes = codes;
        this.remoteDataSource = remoteDataSource;
        this.firstPageLoaded = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();
    }


    /**
     * Does nothing, because ranking pages are only appended after page 1.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SongSimple> callback) {
        // ignored, since we only ever append to our initial load
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SongSimple> callback) {

        remoteDataSource.getRankingSongs(params.key, codes, new TalreVexApi.SongListCallback() {

            @Override
            public void onSuccess(@NonNull SongListResponse songListPageResponse) {
                // For example, page 1 of 1 gives 2 > 1, so null and no more loads; page 1 of 4
                // gives key 2.
                Integer nextKey = songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                        : songListPageResponse.getCurrentPage() + 1;
                // Stamps each song with its page and the total page count, so its position
                // survives outside the response.
                for (SongSimple song : songListPageResponse.getSongList()) {
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }
                callback.onResult(
                        songListPageResponse.getSongList(),
                        nextKey);
            }

            @Override
            public void onFailure(String reason) {
                // Delivering an empty list with a null key stops further loadAfter calls for this
                // source.
                callback.onResult(
                        CollectionsKt.emptyList(),
                        null);

                // Uses setValue, which requires the main thread, so this relies on the API
                // callback running there.
                getErrorMsg().setValue("Error!!! loading page " + params.key + " fail");
            }
        });
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, SongSimple> callback) {
        // postValue works from any thread; loadInitial may run off the main thread.
        getFirstPageLoaded().postValue(false);
        // The first request is always for page 1, whatever the initial params ask for.
        remoteDataSource.getRankingSongs(1, codes, new TalreVexApi.SongListCallback() {

            @Override
            public void onSuccess(@NonNull SongListResponse songListPageResponse) {
                Integer nextKey = songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                        : songListPageResponse.getCurrentPage() + 1;
                for (SongSimple song : songListPageResponse.getSongList()) {
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }
                callback.onResult(
                        songListPageResponse.getSongList(),
                        null,
                        nextKey
                );

                // Set after the page is passed to the callback, so true means items are present.
                getFirstPageLoaded().setValue(true);
            }

            @Override
            public void onFailure(String reason) {
                callback.onResult(
                        CollectionsKt.emptyList(),
                        null,
                        null
                );

                getErrorMsg().setValue("Error!!! loading page 1 fail");
            }
        });
    }

    /**
     * Anything observing the previous LiveData stops receiving updates from this source.
     */
    public void setFirstPageLoaded(@NonNull MutableLiveData<Boolean> firstPageLoaded) {
        this.firstPageLoaded = firstPageLoaded;
    }

    @NonNull
    public MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    @NonNull
    public MutableLiveData<Boolean> getFirstPageLoaded() {
        return firstPageLoaded;
    }
}
