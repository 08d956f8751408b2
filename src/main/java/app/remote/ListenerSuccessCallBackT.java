/*
 * Reduces a BaseResponse call to an ActionCallback outcome. Success calls onSuccess with no
 * arguments, so the response body is ignored. Failure passes on the error string but not the
 * throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class ListenerSuccessCallBackT extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;

    ListenerSuccessCallBackT(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        callback.onSuccess();
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        callback.onFailure(error);
    }

}
