/*
 * Forwards a guest-account response as a whole to onSuccess, or the failure message, possibly
 * null, to onFailure with the throwable dropped.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GuestAccountResponse;

import app.muro2.TalreVexApi;

public final class GuestLoginCallback extends MuroApiCallBack<GuestAccountResponse> {
    final TalreVexApi.GuestAccountCallback $callback;

    GuestLoginCallback(TalreVexApi.GuestAccountCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(GuestAccountResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The full response object is passed on; no field is read or checked here.
        this.$callback.onSuccess(response);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
