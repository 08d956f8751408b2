package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetMyUnpairingSummaryResponse;

/**
 * The whole summary response is forwarded on success. Failures pass only the reason to onFailure,
 * without the exception.
 */
public final class UnpairingSummaryResultCallback extends MuroApiCallBack<GetMyUnpairingSummaryResponse> {
    final TalreVexApi.UnpairingSummaryCallback callback;
    UnpairingSummaryResultCallback(TalreVexApi.UnpairingSummaryCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(GetMyUnpairingSummaryResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
