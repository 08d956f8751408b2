/*
 * Assigns an SSID over MuroWebSocket with one retry: the first failure resends the same SsidInfo
 * using SsidAssignRetryCallback, which reports a second failure without retrying; success from
 * either attempt reaches the same AssignSsidCallback.
 */
package app.remote;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.MuroWebSocket;
import com.torvofen.muro.talrevex.api.SsidInfo;

public final class SsidAssignCallback implements MuroWebSocket.AssignSsidCallback {
    final TalreVexApi.AssignSsidCallback callback;
    final SsidInfo ssidInfo;
    SsidAssignCallback(TalreVexApi.AssignSsidCallback callback, SsidInfo ssidInfo) {
        this.callback = callback;
        this.ssidInfo = ssidInfo;
    }

    // The first failure triggers one more attempt.
    @Override public void onFail(Throwable error) {
        // The first error is not reported.
        MuroWebSocket.INSTANCE.webSocketAssignSsid(ssidInfo, new SsidAssignRetryCallback(callback));
    }

    @Override public void onSuccess() {
        callback.onSuccess();
    }
}
