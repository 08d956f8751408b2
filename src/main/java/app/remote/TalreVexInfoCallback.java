/*
 * Receives the result of the web socket info request and relays it to ConnectCallback. On failure
 * the Throwable is discarded and onFailure is called with no arguments, so no cause or message
 * reaches the listener.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.ConnectionTalreVexInfo;
import com.torvofen.muro.talrevex.api.MuroWebSocket;

import app.muro2.TalreVexApi;

/**
 * Bridges the socket info request to ConnectCallback, passing the connection info through
 * unchanged.
 */
public final class TalreVexInfoCallback implements MuroWebSocket.GetTalreVexInfoCallback {

    final TalreVexApi.ConnectCallback callback;

    TalreVexInfoCallback(TalreVexApi.ConnectCallback talreVexInfoCallback) {
        this.callback = talreVexInfoCallback;
    }

    @Override
    public void onSuccess(ConnectionTalreVexInfo connectionTalreVexInfo) {
        this.callback.onSuccess(connectionTalreVexInfo);
    }

    @Override
    public void onFail(Throwable error) {
        this.callback.onFailure();
    }
}
