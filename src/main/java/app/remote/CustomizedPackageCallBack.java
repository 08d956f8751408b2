package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetCustomizedPackageResponse;

import app.muro2.TalreVexApi;

/**
 * The whole GetCustomizedPackageResponse is forwarded on success. Failure passes only the error
 * text, without the Throwable.
 */
public final class CustomizedPackageCallBack extends MuroApiCallBack<GetCustomizedPackageResponse> {
    final TalreVexApi.CustomizedPackageCallback callback;

    CustomizedPackageCallBack(TalreVexApi.CustomizedPackageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(GetCustomizedPackageResponse response) {
        callback.onGetCustomizedPackageSuccess(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onGetCustomizedPackageFail(error);
    }
}
