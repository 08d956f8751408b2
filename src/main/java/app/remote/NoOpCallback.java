/*
 * Accepts a BaseResponse API result and discards both success and failure.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class NoOpCallback extends MuroApiCallBack<BaseResponse> {
    NoOpCallback() {
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
    }

    @Override public void onApiSuccess(BaseResponse response) {
        // A null response still throws here, so success is not entirely silent.
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
