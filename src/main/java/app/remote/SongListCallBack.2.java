package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

public final class SongListCallBack extends MuroApiCallBack<SongListResponse> {
    final TalreVexApi.SongListResultCallback callback;

    SongListCallBack(TalreVexApi.SongListResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(SongListResponse response) {
        // Only the song list is forwarded, unlike MySongListCallBack, which passes the whole
        // response.
        callback.onGetSongListSuccess(response.getSongList());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onGetSongListFail(error);
    }
}
