/*
 * Relays a refreshed token from a successful response to a TalreVexApi.StringCallback by passing
 * the new token string to onSuccess.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshResponse;

import app.muro2.TalreVexApi;

public final class TokenRefreshCallback extends MuroApiCallBack<TokenRefreshResponse> {
    final /* synthetic */ TalreVexApi.StringCallback $callback;

    TokenRefreshCallback(TalreVexApi.StringCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override
    public void onApiSuccess(TokenRefreshResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TokenRefreshResponse it = response;
        // Only the new token is passed on. Unlike the e-mail login callback, nothing here updates
        // EndPointGenerator, so storing the token falls to the receiving callback.
        this.$callback.onSuccess(it.getNewToken());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        // The error message and throwable are dropped; onFailure receives null instead.
        this.$callback.onFailure(null);
    }
}
