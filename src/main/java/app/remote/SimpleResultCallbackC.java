/*
 * Connects a BaseResponse request to TalreVexApi.ActionCallback, turning success into a bare
 * onSuccess call that ignores the response and failure into onFailure with just the message, never
 * the Throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class SimpleResultCallbackC extends MuroApiCallBack<BaseResponse> {

    final TalreVexApi.ActionCallback callback;


    SimpleResultCallbackC(TalreVexApi.ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public void onApiSuccess(BaseResponse baseResponse) {
        this.callback.onSuccess();
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
