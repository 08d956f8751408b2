/*
 * First step of a combined search. A successful song search starts a package search with the same
 * keyword, and SearchPackageCallBack then merges both results before the caller is notified.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;

import app.muro2.TalreVexApi;

public final class SearchSongCallBack implements TalreVexApi.SearchSongCallback {
    /**
     * Kept so the follow-up package search uses exactly the keyword of the song search.
     */
    final String keyword;
    final TalreVexApi.SongsAndPackagesCallback callback;

    SearchSongCallBack(String keyword, TalreVexApi.SongsAndPackagesCallback callback) {
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void onSuccess(SongListPageResponse songListPageResponse) {
        // The caller is not notified here; its onSuccess waits until the package search also
        // finishes.
        MuroRemoteDataSource.INSTANCE.searchPackage(1, keyword, new SearchPackageCallBack(callback, songListPageResponse));
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
