/*
 * Adapts the delete-account API result to a DeleteTokenCallback. On success it passes along the
 * value from getDeleteAccount rather than the response itself. On failure it passes the error
 * message and drops the throwable.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.DeleteAccountResponse;

import app.muro2.TalreVexApi;

public final class DeleteAccountCallBack extends MuroApiCallBack<DeleteAccountResponse> {

    final TalreVexApi.DeleteTokenCallback callback;

    DeleteAccountCallBack(TalreVexApi.DeleteTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiSuccess(DeleteAccountResponse response) {
        callback.onSuccess(response.getDeleteAccount());
    }

    @Override
    public void onAnyFailure(String error, Throwable t) {
        callback.onFailure(error);
    }
}
