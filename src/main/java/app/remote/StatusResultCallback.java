package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class StatusResultCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback callback;
    StatusResultCallback(TalreVexApi.ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * A successful call is not enough: the status must also be true, otherwise onFailure runs
     * instead of onSuccess.
     */
    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.getStatus()) {
            callback.onSuccess();
        } else {
            // A false status is reported as a failure with a null message.
            callback.onFailure(null);
        }
    }

    /**
     * Call failures pass their reason through, unlike a false status.
     */
    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
