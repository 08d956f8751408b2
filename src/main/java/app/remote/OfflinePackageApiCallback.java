package app.remote;

import app.muro2.TalreVexApi;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;

/**
 * The whole response is forwarded on success. Failures pass only the reason to onFail, without the
 * exception.
 */
public final class OfflinePackageApiCallback extends MuroApiCallBack<GetOfflinePackageResponse> {
    final TalreVexApi.OfflinePackageCallback callback;
    OfflinePackageApiCallback(TalreVexApi.OfflinePackageCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(GetOfflinePackageResponse response) {
        p_2.f(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFail(reason);
    }
}
