package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

/**
 * On success the caller gets back the value given at construction, not anything read from the
 * response. Failures pass on only the reason.
 */
public final class StringResultCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.UploadResultCallback callback;
    final String value;
    StringResultCallback(TalreVexApi.UploadResultCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess(value);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFail(reason);
    }
}
