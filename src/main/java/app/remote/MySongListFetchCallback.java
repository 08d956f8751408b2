package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;

import app.muro2.TalreVexApi;

/**
 * Bridges a song list call to SongListCallback, passing the whole response; failures pass only
 * the message.
 */
public final class MySongListFetchCallback extends MuroApiCallBack<SongListResponse> {

    final TalreVexApi.SongListCallback callback;


    MySongListFetchCallback(TalreVexApi.SongListCallback songListCallback) {
        this.callback = songListCallback;
    }

    @Override
    public void onApiSuccess(SongListResponse songListResponse) {
        this.callback.onSuccess(songListResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
