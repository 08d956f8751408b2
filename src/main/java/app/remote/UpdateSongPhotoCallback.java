package app.remote;

import app.muro2.TalreVexApi;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.UpdateSongPhotoResponse;

/**
 * The whole response is forwarded on success. Failures pass only the reason to onFail, dropping
 * the exception.
 */
public final class UpdateSongPhotoCallback extends MuroApiCallBack<UpdateSongPhotoResponse> {
    final TalreVexApi.SongPhotoCallback callback;
    UpdateSongPhotoCallback(TalreVexApi.SongPhotoCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(UpdateSongPhotoResponse response) {
        p_2.f(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFail(reason);
    }
}
