/*
 * Turns a CreatePackageResponse into a StringCallback result. On success the caller gets only the
 * package id string; on failure the caller gets the error message, and the throwable is not
 * forwarded.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CreatePackageResponse;

import app.muro2.TalreVexApi;

public final class CreatePackageCallBack extends MuroApiCallBack<CreatePackageResponse> {

    final TalreVexApi.StringCallback callback;

    CreatePackageCallBack(TalreVexApi.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(CreatePackageResponse response) {
        callback.onSuccess(response.getPackageId());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
