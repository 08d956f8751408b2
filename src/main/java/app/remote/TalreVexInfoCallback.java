package app.remote;

import com.torvofen.muro.talrevex.api.ConnectionTalreVexInfo;
import com.torvofen.muro.talrevex.api.MuroWebSocket;

import app.muro2.TalreVexApi;

/**
 * Bridges the socket info request to TalreVexInfoCallback, passing the connection info through
 * unchanged.
 */
public final class TalreVexInfoCallback implements MuroWebSocket.GetTalreVexInfoCallback {

    final TalreVexApi.TalreVexInfoCallback callback;

    TalreVexInfoCallback(TalreVexApi.TalreVexInfoCallback talreVexInfoCallback) {
        this.callback = talreVexInfoCallback;
    }

    @Override
    public void onSuccess(ConnectionTalreVexInfo connectionTalreVexInfo) {
        this.callback.onSuccess(connectionTalreVexInfo);
    }

    @Override
    public void onFail(Throwable error) {
        // The Throwable is dropped, so the listener learns only that the request failed.
        this.callback.onFail();
    }
}
