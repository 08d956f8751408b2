/*
 * Reduces a BaseResponse call to an ActionCallback outcome, and success calls onSuccess without
 * reading the response. Failures are still forwarded as well, with their error string but without
 * the throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class SuccessOnlyCallBack extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;

    SuccessOnlyCallBack(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
