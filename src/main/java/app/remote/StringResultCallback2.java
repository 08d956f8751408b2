/*
 * Returns a value fixed at construction to a StringCallback when a BaseResponse call succeeds,
 * rather than anything from the response; failures pass the reason.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class StringResultCallback2 extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.StringCallback callback;
    final String value;
    StringResultCallback2(TalreVexApi.StringCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The same stored value is delivered on every success, whatever the server replied.
        callback.onSuccess(value);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
