package app.remote;

import app.muro2.TalreVexApi;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.UpdatePackagePhotoResponse;

/**
 * The whole response is forwarded on success. Failures pass only the reason to onFail, without the
 * exception.
 */
public final class UpdatePackagePhotoCallback extends MuroApiCallBack<UpdatePackagePhotoResponse> {
    final TalreVexApi.PackagePhotoCallback callback;
    UpdatePackagePhotoCallback(TalreVexApi.PackagePhotoCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(UpdatePackagePhotoResponse response) {
        p_2.f(response, "response");
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFail(reason);
    }
}
