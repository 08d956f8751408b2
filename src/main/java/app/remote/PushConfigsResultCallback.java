/*
 * Passes the push-notification config list from a successful response to a
 * TalreVexApi.PushConfigsCallback. On any failure it calls the no-argument onFailure, so the error
 * message and throwable are dropped.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.LoadPushNotificationConfigsResponse;

import app.muro2.TalreVexApi;

public final class PushConfigsResultCallback extends MuroApiCallBack<LoadPushNotificationConfigsResponse> {
    final /* synthetic */ TalreVexApi.PushConfigsCallback $callback;

    PushConfigsResultCallback(TalreVexApi.PushConfigsCallback $callback) {
        super();
        this.$callback = $callback;
    }

    @Override
    public void onApiSuccess(LoadPushNotificationConfigsResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        LoadPushNotificationConfigsResponse it = response;
        // The list is forwarded as returned, with no check for null or empty.
        this.$callback.onSuccess(it.getConfigList());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.$callback.onFailure();
    }
}
