/*
 * Unwraps another user's profile response to its getData payload for
 * TalreVexApi.OthersProfileCallback without checking it, and on failure forwards only the message,
 * dropping the Throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.OthersUserProfileResponse;

import app.muro2.TalreVexApi;

public final class OtherUserProfileCallback extends MuroApiCallBack<OthersUserProfileResponse> {

    final TalreVexApi.OthersProfileCallback callback;


    OtherUserProfileCallback(TalreVexApi.OthersProfileCallback othersProfileCallback) {
        this.callback = othersProfileCallback;
    }

    @Override
    public void onApiSuccess(OthersUserProfileResponse othersUserProfileResponse) {
        this.callback.onSuccess(othersUserProfileResponse.getData());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
