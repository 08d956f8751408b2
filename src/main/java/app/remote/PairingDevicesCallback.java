package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse;

import app.muro2.TalreVexApi;

/**
 * Bridges the pairing devices request to PairingDevicesCallback, passing the whole response rather
 * than an unwrapped list.
 */
public final class PairingDevicesCallback extends MuroApiCallBack<GetPairingDevicesResponse> {

    final TalreVexApi.PairingDevicesCallback callback;

    PairingDevicesCallback(TalreVexApi.PairingDevicesCallback pairingDevicesCallback) {
        this.callback = pairingDevicesCallback;
    }

    @Override
    public void onApiSuccess(GetPairingDevicesResponse getPairingDevicesResponse) {
        this.callback.onSuccess(getPairingDevicesResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        // Failures pass only the message; the Throwable is dropped.
        this.callback.onFailure(message);
    }
}
