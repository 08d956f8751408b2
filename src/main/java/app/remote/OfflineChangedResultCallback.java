/*
 * Extracts the offline-changed value from a GetOfflineChangedResponse and gives it to an
 * OfflineChangedCallback; failures pass only the reason.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetOfflineChangedResponse;

public final class OfflineChangedResultCallback extends MuroApiCallBack<GetOfflineChangedResponse> {
    final TalreVexApi.OfflineChangedCallback callback;
    OfflineChangedResultCallback(TalreVexApi.OfflineChangedCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(GetOfflineChangedResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The value sits inside getData(), one level below the response; only that value reaches
        // the callback.
        callback.onSuccess(response.getData().getOfflineChanged());
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
