/*
 * Unwraps a GetSupportCategoriesResponse and gives only its category list to a
 * SupportCategoriesCallback. Whatever getCategoryList returns is passed straight through. Failures
 * forward the error message and drop the throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetSupportCategoriesResponse;

import app.muro2.TalreVexApi;

public final class SupportCategoriesCallBack extends MuroApiCallBack<GetSupportCategoriesResponse> {
    final TalreVexApi.SupportCategoriesCallback callback;

    SupportCategoriesCallBack(TalreVexApi.SupportCategoriesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(GetSupportCategoriesResponse response) {
        callback.onSuccess(response.getCategoryList());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
