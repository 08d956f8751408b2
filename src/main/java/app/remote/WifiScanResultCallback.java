/*
 * Passes the access point list from a web socket Wi-Fi scan straight to
 * TalreVexApi.WifiScanCallback, and turns any failure into an argument-less onFailure call, so the
 * Throwable is not passed on.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.ConnectionScanWifi;
import com.torvofen.muro.talrevex.api.MuroWebSocket;

import app.muro2.TalreVexApi;

import java.util.List;

public final class WifiScanResultCallback implements MuroWebSocket.WifiScanCallback {

    final TalreVexApi.WifiScanCallback callback;

    WifiScanResultCallback(TalreVexApi.WifiScanCallback wifiScanCallback) {
        this.callback = wifiScanCallback;
    }

    @Override
    public void onSuccess(List<ConnectionScanWifi.AP> list) {
        this.callback.onSuccess(list);
    }

    @Override
    public void onFail(Throwable error) {
        this.callback.onFailure();
    }
}
