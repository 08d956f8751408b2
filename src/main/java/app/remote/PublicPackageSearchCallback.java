/*
 * Strips private packages from a package search page before it reaches GetPackageCallback. The
 * response object itself receives the filtered list through setPackageList and is then passed on,
 * so it no longer holds the unfiltered list. Failures forward only the message.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import app.muro2.TalreVexApi;

import java.util.ArrayList;

/**
 * Bridges a package search to GetPackageCallback after filtering the page down to public
 * packages.
 */
public final class PublicPackageSearchCallback extends MuroApiCallBack<PackageListPageResponse> {

    final TalreVexApi.GetPackageCallback callback;

    PublicPackageSearchCallback(TalreVexApi.GetPackageCallback packageSearchCallback) {
        this.callback = packageSearchCallback;
    }

    @Override
    public void onApiSuccess(PackageListPageResponse packageListPageResponse) {
        TalreVexApi.GetPackageCallback packageSearchCallback = this.callback;
        // Only public packages are passed on
        ArrayList<PackageSimple> publicPackages = new ArrayList<>();
        // Filtering keeps the server's order; a page of 20 packages with 5 private ones reaches
        // the listener with 15.
        for (PackageSimple packageSimple : packageListPageResponse.getPackageList()) {
            if (packageSimple.isPublic()) {
                publicPackages.add(packageSimple);
            }
        }
        packageListPageResponse.setPackageList(publicPackages);
        packageSearchCallback.onSuccess(packageListPageResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
