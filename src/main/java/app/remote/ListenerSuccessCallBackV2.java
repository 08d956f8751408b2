/*
 * Reduces a BaseResponse call to an ActionCallback outcome, and success calls onSuccess without
 * looking at the response body. Unlike the other ActionCallback adapters here that forward the
 * error string, its failure path uses neither the error string nor the throwable it receives.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class ListenerSuccessCallBackV2 extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;

    ListenerSuccessCallBackV2(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        // reports the failure with a null message, not the received one
        callback.onFailure(null);
    }

}
