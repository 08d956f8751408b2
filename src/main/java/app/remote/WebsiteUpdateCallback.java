/*
 * Ends the website update by calling onSuccess, or onFailure with the message, possibly null,
 * ignoring the response body and the throwable.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class WebsiteUpdateCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback $callback;

    WebsiteUpdateCallback(TalreVexApi.ActionCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.$callback.onSuccess();
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
