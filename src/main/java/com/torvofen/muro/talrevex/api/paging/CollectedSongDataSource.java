/*
 * Pages through a user's collected songs for the androidx Paging library, using page numbers as
 * keys. loadInitial asks TalreVexApi for page 1 and loadAfter for the key it was given, and both
 * send the same fixed code list. Each success stamps every song with its page and the page count,
 * then hands the list to Paging with the next page number, or with null after the last page. A
 * failure delivers an empty list, which ends loading, and puts a message into errorMsg.
 * firstPageLoaded becomes false when the first request starts and true once page 1 arrives.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectedSongDataSource extends PageKeyedDataSource<Integer, SongSimple> {

    private final String userId;
    private final TalreVexApi remoteDataSource;
    private final List<String> codes;
    private final MutableLiveData<String> errorMsg;
    /**
     * Not final because setFirstPageLoaded can swap it, and observers of the replaced LiveData
     * then stop getting updates.
     */
    private MutableLiveData<Boolean> firstPageLoaded;
    public CollectedSongDataSource(String userId, TalreVexApi remoteDataSource) {
        super();
        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        firstPageLoaded = new MutableLiveData<>();
        errorMsg = new MutableLiveData<>();
        // Fixed-size list sent unchanged with every getCollectedSongs request.
        codes = Arrays.asList("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
    }
    public final List<String> getCodes() {
        return codes;
    }
    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }
    public final MutableLiveData<Boolean> getFirstPageLoaded() {
        return firstPageLoaded;
    }
    public final void setFirstPageLoaded(MutableLiveData<Boolean> firstPageLoaded) {
        this.firstPageLoaded = firstPageLoaded;
    }
    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, SongSimple> callback) {
        // postValue is used because Paging may call loadInitial off the main thread, while the
        // callbacks below use setValue, which LiveData allows only on the main thread.
        firstPageLoaded.postValue(Boolean.FALSE);
        remoteDataSource.getCollectedSongs(userId, 1, codes, new TalreVexApi.SongListCallback() {
            @Override
            public void onFailure(String message) {
                // Null previous and next keys stop Paging from calling loadAfter, so a failed
                // first page leaves the list empty.
                callback.onResult(Collections.<SongSimple>emptyList(), null, null);
                errorMsg.setValue("Error!!! loading page 1 fail");
            }

            @Override
            public void onSuccess(SongListResponse songListPageResponse) {
                // No next page once the last page has been reached
                Integer nextPage = songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                        : Integer.valueOf(songListPageResponse.getCurrentPage() + 1);
                // Each song is given its own page number and the page total, both read from the
                // same response.
                for (SongSimple song : songListPageResponse.getSongList()) {
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }
                // Example: with currentPage 2 and totalPage 3 the next key is 3; with page 3 of 3
                // it is null, so Paging stops asking for more.
                callback.onResult(songListPageResponse.getSongList(), null, nextPage);
                firstPageLoaded.setValue(Boolean.TRUE);
            }
        });
    }
    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, SongSimple> callback) {
        remoteDataSource.getCollectedSongs(userId, params.key.intValue(), codes, new TalreVexApi.SongListCallback() {
            @Override
            public void onFailure(String message) {
                // A null next key stops further loadAfter calls, so one failed page ends the list
                // at that point.
                callback.onResult(Collections.<SongSimple>emptyList(), null);
                // The message embeds the requested key, so a failed page 4 gives "Error!!! loading
                // page 4 fail".
                errorMsg.setValue("Error!!! loading page " + params.key.intValue() + " fail");
            }

            @Override
            public void onSuccess(SongListResponse songListPageResponse) {
                // No next page once the last page has been reached
                Integer nextPage = songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage() ? null
                        : Integer.valueOf(songListPageResponse.getCurrentPage() + 1);
                for (SongSimple song : songListPageResponse.getSongList()) {
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }
                callback.onResult(songListPageResponse.getSongList(), nextPage);
            }
        });
    }
    /**
     * Left empty because the initial load passes a null previous key, so Paging never requests
     * earlier pages.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, SongSimple> callback) {
    }
}
