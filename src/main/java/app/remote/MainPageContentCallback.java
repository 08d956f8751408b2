/*
 * Forwards a main-page response to onSuccess unchanged, or the failure message, possibly null, to
 * onFailure, dropping the throwable.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.MainPageResponse;

import app.muro2.TalreVexApi;

public final class MainPageContentCallback extends MuroApiCallBack<MainPageResponse> {
    final TalreVexApi.MainPageCallback $callback;

    MainPageContentCallback(TalreVexApi.MainPageCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(MainPageResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // No field of the response is checked here; an empty page still counts as success.
        this.$callback.onSuccess(response);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
