/*
 * Handles the second SSID assignment attempt: its outcome goes straight to the AssignSsidCallback,
 * and a failure ends the sequence with onFailure.
 */
package app.remote;

import app.muro2.TalreVexApi;

import com.torvofen.muro.talrevex.api.MuroWebSocket;

public final class SsidAssignRetryCallback implements MuroWebSocket.AssignSsidCallback {
    final TalreVexApi.AssignSsidCallback callback;
    SsidAssignRetryCallback(TalreVexApi.AssignSsidCallback callback) {
        this.callback = callback;
    }

    @Override public void onFail(Throwable error) {
        // The error is not passed on.
        callback.onFailure();
    }

    @Override public void onSuccess() {
        callback.onSuccess();
    }
}
