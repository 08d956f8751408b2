package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.ShareCodeResponse;

import app.muro2.TalreVexApi;

/**
 * Bridges a share code request to StringCallback, passing on only the code string from the
 * response.
 */
public final class ShareCodeCallback extends MuroApiCallBack<ShareCodeResponse> {

    final TalreVexApi.StringCallback callback;

    ShareCodeCallback(TalreVexApi.StringCallback shareCodeCallback) {
        this.callback = shareCodeCallback;
    }

    @Override
    public void onApiSuccess(ShareCodeResponse shareCodeResponse) {
        this.callback.onSuccess(shareCodeResponse.getShareCode());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        // Only the message reaches the listener; the Throwable is dropped.
        this.callback.onFailure(message);
    }
}
