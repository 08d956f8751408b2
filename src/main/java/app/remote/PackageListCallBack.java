/*
 * Adapts a package-list page request to TalreVexApi.GetPackageCallback; success and failure each
 * go to the one callback held from construction.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import app.muro2.TalreVexApi;

public final class PackageListCallBack extends MuroApiCallBack<PackageListPageResponse> {

    final TalreVexApi.GetPackageCallback callback;

    PackageListCallBack(TalreVexApi.GetPackageCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike MyPackagesCallback, which has the same response and callback types, this does no null
     * check on response.
     */
    @Override
    public void onApiSuccess(PackageListPageResponse response) {
        // Forwards the full page response unchanged. Failures pass only the error text on.
        callback.onSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
