/*
 * Reports the result of the location update request to a TalreVexApi.ActionCallback. Success calls
 * the argument-free onSuccess, and any failure passes its error message on.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class UpdateUserLocationResultCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;

    UpdateUserLocationResultCallback(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response is not inspected beyond the null check.
        callback.onSuccess();
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        callback.onFailure(errorMessage);
    }
}
