/*
 * Filters a PackageListPageResponse down to packages whose isPublic() is true, writes the filtered
 * list back into the same response object, and forwards that response to a GetPackageCallback;
 * failures pass only the reason.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import java.util.ArrayList;

public final class PublicPackageListCallback extends MuroApiCallBack<PackageListPageResponse> {
    final TalreVexApi.GetPackageCallback callback;
    PublicPackageListCallback(TalreVexApi.GetPackageCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(PackageListPageResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TalreVexApi.GetPackageCallback packageCallback = callback;
        // Only public packages are passed on.
        ArrayList<PackageSimple> publicPackages = new ArrayList<>();
        // Order is preserved; a page with no public packages yields an empty list, still delivered
        // through onSuccess.
        for (PackageSimple packageSimple : response.getPackageList()) {
            if (packageSimple.isPublic()) {
                publicPackages.add(packageSimple);
            }
        }
        // The response is mutated in place rather than copied.
        response.setPackageList(publicPackages);
        packageCallback.onSuccess(response);
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
