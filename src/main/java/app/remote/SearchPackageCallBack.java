package app.remote;

import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;
import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;

import app.muro2.TalreVexApi;

/**
 * Second step of the combined search. It holds the song page fetched in the first step.
 */
public final class SearchPackageCallBack implements TalreVexApi.SearchPackageCallback {
    final TalreVexApi.SearchResultCallback callback;
    final SongListPageResponse songListPageResponse;

    SearchPackageCallBack(TalreVexApi.SearchResultCallback callback, SongListPageResponse songListPageResponse) {
        this.callback = callback;
        this.songListPageResponse = songListPageResponse;
    }

    @Override
    public void onSearchPackageSuccess(PackageListPageResponse packageListPageResponse) {
        callback.onSearchSuccess(songListPageResponse.getSongList(), packageListPageResponse.getPackageList());
    }

    @Override
    public void onSearchPackageFail(String error) {
        // A package failure discards the songs already fetched, so the caller gets only the error.
        callback.onSearchFail(error);
    }
}
