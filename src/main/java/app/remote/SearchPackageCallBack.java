/*
 * Second step of a combined search: it holds the song page from the earlier step and reports both
 * lists together in a single SongsAndPackagesCallback call once the package page arrives.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;
import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;

import app.muro2.TalreVexApi;

public final class SearchPackageCallBack implements TalreVexApi.GetPackageCallback {
    final TalreVexApi.SongsAndPackagesCallback callback;
    /**
     * Result of the song step, kept unchanged until the package result is available.
     */
    final SongListPageResponse songListPageResponse;

    SearchPackageCallBack(TalreVexApi.SongsAndPackagesCallback callback, SongListPageResponse songListPageResponse) {
        this.callback = callback;
        this.songListPageResponse = songListPageResponse;
    }

    @Override
    public void onSuccess(PackageListPageResponse packageListPageResponse) {
        // Only the lists are forwarded, so any other fields of either page response are not passed
        // to the caller.
        callback.onSuccess(songListPageResponse.getSongList(), packageListPageResponse.getPackageList());
    }

    @Override
    public void onFailure(String error) {
        // A package failure fails the whole search, and the saved song list is not delivered.
        callback.onFailure(error);
    }
}
