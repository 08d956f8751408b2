/*
 * Finishes a rename: success calls onSuccess with no value, and failure passes its message,
 * possibly null, to onFailure.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class UserNameUpdateCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.UserNameCallback $callback;

    UserNameUpdateCallback(TalreVexApi.UserNameCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response is only null-checked; no field decides the outcome.
        this.$callback.onSuccess();
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
