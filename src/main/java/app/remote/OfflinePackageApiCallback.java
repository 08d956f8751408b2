package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;

/**
 * The whole response is forwarded on success. Failures pass only the reason to onFailure, without
 * the exception.
 */
public final class OfflinePackageApiCallback extends MuroApiCallBack<GetOfflinePackageResponse> {
    final TalreVexApi.OfflinePackageCallback callback;
    OfflinePackageApiCallback(TalreVexApi.OfflinePackageCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(GetOfflinePackageResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
