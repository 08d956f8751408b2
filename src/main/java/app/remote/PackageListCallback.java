package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

/**
 * Forwards the page unchanged, including packages that are not public. Failures pass only the
 * reason, without the exception.
 */
public final class PackageListCallback extends MuroApiCallBack<PackageListPageResponse> {
    final TalreVexApi.GetPackageCallback callback;
    PackageListCallback(TalreVexApi.GetPackageCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(PackageListPageResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.onGetPackageSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onGetPackageFail(reason);
    }
}
