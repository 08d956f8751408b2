package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetOfflineChangedResponse;

/**
 * Only the offlineChanged value inside the response data is passed on. Failures pass just the
 * reason, without the exception.
 */
public final class OfflineChangedCallback extends MuroApiCallBack<GetOfflineChangedResponse> {
    final TalreVexApi.OfflineChangeCallback callback;
    OfflineChangedCallback(TalreVexApi.OfflineChangeCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(GetOfflineChangedResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess(response.getData().getOfflineChanged());
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFail(reason);
    }
}
