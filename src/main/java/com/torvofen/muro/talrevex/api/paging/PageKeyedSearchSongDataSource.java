/*
 * Supplies songs matching a keyword to the Paging library, fetched page by page through
 * searchSong. loadInitial always requests page 1, and each success works out the next key from the
 * response's currentPage and totalPage; loadAfter then fetches that page. Paging only moves
 * forward. firstPageLoaded reports whether the first page has arrived, and errorMsg receives a
 * message for any failed request. Unlike the other song sources, songs are passed on as received,
 * without page numbers set on them.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;

import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 키워드로 검색할 노래 목록 제공한다.
 */
public final class PageKeyedSearchSongDataSource extends PageKeyedDataSource<Integer, SongSimple> {

    @NonNull
    private final TalreVexApi remoteDataSource;

    @NonNull
    private final String keyword;

    /**
     * Fixed in the constructor rather than passed in, so every search from this class uses the
     * same codes.
     */
    private final List<String> codes;

    @NonNull
    private MutableLiveData<Boolean> firstPageLoaded;

    @NonNull
    private final MutableLiveData<String> errorMsg;

    public PageKeyedSearchSongDataSource(@NonNull String keyword, @NonNull TalreVexApi remoteDataSource) {
        this.keyword = keyword;
        this.remoteDataSource = remoteDataSource;
        this.firstPageLoaded = new MutableLiveData<>();
        this.errorMsg = new MutableLiveData<>();

        // The same six codes go with every search request, page 1 and later pages alike.
        codes = CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
    }


    /**
     * Does nothing, so the list never grows backward; loadInitial also gives null as the previous
     * key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SongSimple> callback) {
        // ignored, since we only ever append to our initial load
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SongSimple> callback) {

        remoteDataSource.searchSong(params.key, keyword, codes, new TalreVexApi.SearchSongCallback() {

            @Override
            public void onSuccess(@NonNull SongListPageResponse songListPageResponse) {
                // Next key is null when currentPage + 1 passes totalPage; for example page 4 of 5
                // gives 5, and page 5 of 5 gives null, which stops paging.
                callback.onResult(
                        songListPageResponse.getSongList(),
                        songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                                : songListPageResponse.getCurrentPage() + 1);
            }

            @Override
            public void onFailure(String reason) {
                // On failure, an empty page with no next key ends loading for this keyword.
                callback.onResult(
                        CollectionsKt.emptyList(),
                        null);

                // setValue must run on the main thread, so this relies on the API calling back
                // there.
                getErrorMsg().setValue("Error!!! loading page " + params.key + " fail");
            }
        });
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, SongSimple> callback) {
        // postValue is used here because loadInitial may run off the main thread.
        getFirstPageLoaded().postValue(false);
        remoteDataSource.searchSong(1, keyword, codes, new TalreVexApi.SearchSongCallback() {

            @Override
            public void onSuccess(@NonNull SongListPageResponse songListPageResponse) {
                // The previous key is null because nothing comes before page 1.
                callback.onResult(
                        songListPageResponse.getSongList(),
                        null,
                        songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                                : songListPageResponse.getCurrentPage() + 1
                );

                // Flipped to true only after the first page has been handed to the callback.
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
     * Returns the fixed list set in the constructor.
     */
    public List<String> getCodes() {
        return codes;
    }

    /**
     * Observers of the replaced LiveData receive no further updates from this source.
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
