/*
 * Reports success by giving the callback the preset value rather than anything from the response;
 * failure passes its message, possibly null, to onFailure.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import app.muro2.TalreVexApi;

public final class StringResultCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.StringCallback $callback;
    final String $value;

    StringResultCallback(TalreVexApi.StringCallback $callback, String $value) {
        super();
        this.$callback = $callback;
        this.$value = $value;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The value comes from the constructor, so it echoes what the caller supplied.
        this.$callback.onSuccess(this.$value);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
