/*
 * Turns the mail status response into a yes/no result for TalreVexApi.MailStatusCallback: when
 * activation data is present, its isActivate flag goes to onSuccess. Request failures call the
 * same argument-less onFailure as a response with missing data, so the listener cannot tell the
 * two apart and never sees a message.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckMailStatusResponse;
import com.torvofen.muro.talrevex.api.objs.EmailStatusData;

import app.muro2.TalreVexApi;

public final class CheckMailStatusCallback extends MuroApiCallBack<CheckMailStatusResponse> {

    final TalreVexApi.MailStatusCallback callback;

    CheckMailStatusCallback(TalreVexApi.MailStatusCallback mailStatusCallback) {
        this.callback = mailStatusCallback;
    }

    @Override
    public void onApiSuccess(CheckMailStatusResponse checkMailStatusResponse) {
        EmailStatusData activateData = checkMailStatusResponse.getActivateData();
        // A response without activation data is reported through onFailure.
        if (activateData != null) {
            this.callback.onSuccess(activateData.isActivate());
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure();
    }
}
