/*
 * Relays a song search page to TalreVexApi.SearchSongCallback after removing non-public songs. The
 * page object is changed in place to hold the filtered list and is then passed on, so any other
 * holder of that response also sees the shorter list. Failures pass only the message.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;

import app.muro2.TalreVexApi;

import java.util.ArrayList;

public final class DradaNoSearchCallback extends MuroApiCallBack<SongListPageResponse> {

    final TalreVexApi.SearchSongCallback callback;

    DradaNoSearchCallback(TalreVexApi.SearchSongCallback searchSongCallback) {
        this.callback = searchSongCallback;
    }

    @Override
    public void onApiSuccess(SongListPageResponse songListPageResponse) {
        TalreVexApi.SearchSongCallback searchSongCallback = this.callback;
        // Only public songs are passed on
        ArrayList<SongSimple> publicSongs = new ArrayList<>();
        // The public songs keep their order; a page of ten songs with three private ones arrives
        // as seven.
        for (SongSimple songSimple : songListPageResponse.getSongList()) {
            if (songSimple.isPublic()) {
                publicSongs.add(songSimple);
            }
        }
        songListPageResponse.setSongList(publicSongs);
        searchSongCallback.onSuccess(songListPageResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
