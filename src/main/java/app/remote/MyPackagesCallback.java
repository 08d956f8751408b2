/*
 * Forwards a PackageListPageResponse unchanged to a GetPackageCallback, so the receiver sees every
 * package on the page, and forwards a failure's reason without its exception.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

public final class MyPackagesCallback extends MuroApiCallBack<PackageListPageResponse> {
    final TalreVexApi.GetPackageCallback callback;
    MyPackagesCallback(TalreVexApi.GetPackageCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(PackageListPageResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Unlike PublicPackageListCallback, no filtering is applied before delivery.
        callback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
