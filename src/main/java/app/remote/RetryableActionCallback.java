/*
 * Passes a BaseResponse API outcome to an ActionCallback exactly once per event; no retry is
 * performed in this class.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class RetryableActionCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;
    RetryableActionCallback(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        // A null response throws before onSuccess; otherwise the response content is ignored.
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess();
    }

    // Failures are reported with the reason as the message.
    @Override public void onAnyFailure(String reason, Throwable exception) {
        // The exception is dropped.
        callback.onFailure(reason);
    }
}
