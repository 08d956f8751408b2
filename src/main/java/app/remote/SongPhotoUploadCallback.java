package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.UpdateSongPhotoResponse;

/**
 * The whole response is forwarded on success. Failures pass only the reason to onFailure, dropping
 * the exception.
 */
public final class SongPhotoUploadCallback extends MuroApiCallBack<UpdateSongPhotoResponse> {
    final TalreVexApi.UpdateSongPhotoCallback callback;
    SongPhotoUploadCallback(TalreVexApi.UpdateSongPhotoCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(UpdateSongPhotoResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
