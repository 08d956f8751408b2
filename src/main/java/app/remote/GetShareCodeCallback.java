/*
 * Converts a ShareCodeResponse into a StringCallback result. On success the caller receives only
 * the share code string. On failure the caller receives the error message, and the throwable is
 * discarded.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.ShareCodeResponse;

import app.muro2.TalreVexApi;

public final class GetShareCodeCallback extends MuroApiCallBack<ShareCodeResponse> {
    final TalreVexApi.StringCallback callback;

    GetShareCodeCallback(TalreVexApi.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(ShareCodeResponse response) {
        callback.onSuccess(response.getShareCode());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
