/*
 * Unwraps a UserProfileResponse and hands only the nested user profile to a UserProfileCallback.
 * Failures forward the error message, and the throwable is discarded.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.UserProfileResponse;

import app.muro2.TalreVexApi;

public final class UserProfileCallBack extends MuroApiCallBack<UserProfileResponse> {

    final TalreVexApi.UserProfileCallback callback;

    UserProfileCallBack(TalreVexApi.UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(UserProfileResponse response) {
        callback.onSuccess(response.getUserProfile());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
