/*
 * Hands the MQTT info from an MqttInfoResponse to a MqttInfoCallback on success, and the failure
 * reason alone on failure.
 */
package app.remote;

import app.muro2.TalreVexApi;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.MqttInfoResponse;

public final class MqttInfoApiCallback extends MuroApiCallBack<MqttInfoResponse> {
    final TalreVexApi.MqttInfoCallback callback;
    MqttInfoApiCallback(TalreVexApi.MqttInfoCallback callback) {
        this.callback = callback;
    }

    @Override public void onApiSuccess(MqttInfoResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only getMqttInfo() is passed on; the rest of the response is dropped here.
        callback.onSuccess(response.getMqttInfo());
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        callback.onFailure(reason);
    }
}
