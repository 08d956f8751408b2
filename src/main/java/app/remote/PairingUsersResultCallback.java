/*
 * Relays a pairing users response unchanged to TalreVexApi.PairingUsersCallback, leaving it to the
 * listener to unwrap the user data, and reports a failure with its message only, not the
 * Throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.GetPairingUsersResponse;

import app.muro2.TalreVexApi;

public final class PairingUsersResultCallback extends MuroApiCallBack<GetPairingUsersResponse> {

    final TalreVexApi.PairingUsersCallback callback;


    PairingUsersResultCallback(TalreVexApi.PairingUsersCallback pairingUsersCallback) {
        this.callback = pairingUsersCallback;
    }

    @Override
    public void onApiSuccess(GetPairingUsersResponse getPairingUsersResponse) {
        this.callback.onSuccess(getPairingUsersResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
