/*
 * Gives TalreVexApi.PackageDetailCallback the getData payload of a package detail response with no
 * null check, while a failure reaches onFailure as a message alone and the Throwable is dropped.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetPackageDetailResponse;

import app.muro2.TalreVexApi;

public final class PackageDetailResultCallback extends MuroApiCallBack<GetPackageDetailResponse> {

    final TalreVexApi.PackageDetailCallback callback;

    PackageDetailResultCallback(TalreVexApi.PackageDetailCallback packageDetailCallback) {
        this.callback = packageDetailCallback;
    }

    @Override
    public void onApiSuccess(GetPackageDetailResponse getPackageDetailResponse) {
        this.callback.onSuccess(getPackageDetailResponse.getData());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
