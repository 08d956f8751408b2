/*
 * Notifies an ActionCallback about a BaseResponse API call, mapping success to a no-argument
 * onSuccess and failure to onFailure with the reason text.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class SimpleResultCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;
    SimpleResultCallback(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        // The response must be non-null.
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess();
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        // The exception parameter is ignored.
        callback.onFailure(reason);
    }
}
