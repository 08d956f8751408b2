/*
 * Both outcomes of a pairing devices request end in PairingDevicesSummaryCallback: success hands
 * over the response object untouched, and failure gives onFailure just the message string, never
 * the Throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse;

import app.muro2.TalreVexApi;

/**
 * Bridges the pairing devices request to PairingDevicesSummaryCallback, passing the whole
 * response rather than an unwrapped list.
 */
public final class PairingDevicesCallback extends MuroApiCallBack<GetPairingDevicesResponse> {

    final TalreVexApi.PairingDevicesSummaryCallback callback;

    PairingDevicesCallback(TalreVexApi.PairingDevicesSummaryCallback pairingDevicesCallback) {
        this.callback = pairingDevicesCallback;
    }

    @Override
    public void onApiSuccess(GetPairingDevicesResponse getPairingDevicesResponse) {
        this.callback.onSuccess(getPairingDevicesResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        // Failures carry no status code or exception, so the listener sees only the text.
        this.callback.onFailure(message);
    }
}
