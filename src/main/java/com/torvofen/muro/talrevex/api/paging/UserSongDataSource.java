/*
 * Pages one user's songs from TalreVexApi.getUserSongs into the Paging library, keyed by page
 * number starting at 1. Before a page is delivered, each song is stamped with the page number and
 * total page count from the response, so every item records where it sits in the paged result.
 * firstPageLoaded is set to false when loadInitial starts and to true once page 1 has been
 * delivered. errorMsg carries a message naming the failed page. All LiveData here is updated with
 * postValue, which may be called from any thread.
 */
package com.torvofen.muro.talrevex.api.paging;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import androidx.paging.PageKeyedDataSource;

import app.muro2.TalreVexApi;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class UserSongDataSource extends PageKeyedDataSource<Integer, SongSimple> {
    private final String userId;
    private final TalreVexApi remoteDataSource;
    /**
     * Not final: setFirstPageLoaded can swap this LiveData, and loadInitial posts to whichever
     * instance is current at that moment, so observers of a replaced instance see no further
     * updates.
     */
    private MutableLiveData<Boolean> firstPageLoaded;
    private final MutableLiveData<String> errorMsg;
    // package codes passed along with every page request
    private final List<String> codes;

    public UserSongDataSource(String userId, TalreVexApi remoteDataSource) {
        super();
        firstPageLoaded = new MutableLiveData();
        errorMsg = new MutableLiveData();

        this.userId = userId;
        this.remoteDataSource = remoteDataSource;
        this.codes = CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});
    }

    public final MutableLiveData<Boolean> getFirstPageLoaded() {
        return this.firstPageLoaded;
    }

    public final void setFirstPageLoaded(MutableLiveData<Boolean> mutableLiveData) {
        this.firstPageLoaded = mutableLiveData;
    }

    public final MutableLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final List<String> getCodes() {
        return this.codes;
    }

    /**
     * Empty because loadInitial hands back a null previous key, so earlier pages are never
     * requested.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, final LoadCallback<Integer, SongSimple> callback) {
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, SongSimple> callback) {
        this.remoteDataSource.getUserSongs(this.userId, params.key.intValue(), this.codes, new TalreVexApi.SongListCallback() {
            @Override
            public void onSuccess(SongListResponse songListPageResponse) {
                LoadCallback<Integer, SongSimple> pageCallback = callback;
                Integer nextPage;
                // no next key once the last page has been reached
                if(songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage()) {
                    nextPage = null;
                } else {
                    // For currentPage 1 and totalPage 4 the next key is 2. On page 4, 5 > 4 gives
                    // null and paging stops.
                    nextPage = songListPageResponse.getCurrentPage() + 1;
                }

                Iterator songIterator = songListPageResponse.getSongList().iterator();

                // tag every song with the page it came from
                while(songIterator.hasNext()) {
                    SongSimple song = (SongSimple)songIterator.next();
                    // Tagging happens before onResult, so the items the list receives already
                    // carry their page data. An empty song list leaves nothing to tag.
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }

                pageCallback.onResult(songListPageResponse.getSongList(), nextPage);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onResult(CollectionsKt.emptyList(), null);
                // params is final so the anonymous callback can read it. For key 3 the message
                // names page 3.
                UserSongDataSource.this.getErrorMsg().postValue("Error!!! loading page " + params.key.intValue() + " fail");
            }
        });
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, SongSimple> callback) {
        // Posting false before the request moves firstPageLoaded from its initial unset value to
        // false, so observers can tell loading has begun. It becomes true only after page 1
        // succeeds and stays false on failure.
        this.firstPageLoaded.postValue(Boolean.valueOf(false));
        this.remoteDataSource.getUserSongs(this.userId, 1, this.codes, new TalreVexApi.SongListCallback() {
            @Override
            public void onSuccess(SongListResponse songListPageResponse) {
                LoadInitialCallback<Integer, SongSimple> pageCallback = callback;
                Integer nextPage;
                // no next key once the last page has been reached
                if(songListPageResponse.getCurrentPage() + 1 > songListPageResponse.getTotalPage()) {
                    nextPage = null;
                } else {
                    nextPage = songListPageResponse.getCurrentPage() + 1;
                }

                Iterator songIterator = songListPageResponse.getSongList().iterator();

                // tag every song with the page it came from
                while(songIterator.hasNext()) {
                    SongSimple song = (SongSimple)songIterator.next();
                    song.setPage(songListPageResponse.getCurrentPage());
                    song.setTotalPage(songListPageResponse.getTotalPage());
                }

                pageCallback.onResult(songListPageResponse.getSongList(), null, nextPage);
                // Posted after onResult, so page 1 has already been handed to the Paging library
                // when observers hear it has loaded.
                UserSongDataSource.this.getFirstPageLoaded().postValue(Boolean.valueOf(true));
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onResult(CollectionsKt.emptyList(), null, null);
                UserSongDataSource.this.getErrorMsg().postValue("Error!!! loading page 1 fail");
            }
        });
    }
}
