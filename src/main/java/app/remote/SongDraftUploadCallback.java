/*
 * Chains a second call after a BaseResponse API call: on success it calls uploadMidiFileWithResult
 * with the draft's song id and the uri, handing the same StringCallback on; on failure the
 * callback gets the reason directly.
 */
package app.remote;

import android.net.Uri;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class SongDraftUploadCallback extends MuroApiCallBack<BaseResponse> {
    final SongDraft draft;
    final Uri uri;
    final TalreVexApi.StringCallback callback;
    SongDraftUploadCallback(SongDraft draft, Uri uri, TalreVexApi.StringCallback callback) {
        this.draft = draft;
        this.uri = uri;
        this.callback = callback;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The callback is not notified here; it is only handed to the second call.
        MuroRemoteDataSource.INSTANCE.uploadMidiFileWithResult(draft.getSongId(), uri, callback);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
