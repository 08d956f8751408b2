/*
 * Success hands FenbeNorCallback the result of getTorvoNixList, with no filtering or null check,
 * and the page's other fields are not passed on. Failure forwards the message string alone.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.TorvoNixListPageResponse;

import app.muro2.TalreVexApi;

/**
 * Bridges the hot package request to FenbeNorCallback, unwrapping the page response to its
 * package list.
 */
public final class TorvoNixListCallback extends MuroApiCallBack<TorvoNixListPageResponse> {

    final TalreVexApi.FenbeNorCallback callback;

    TorvoNixListCallback(TalreVexApi.FenbeNorCallback fenbeNorCallback) {
        this.callback = fenbeNorCallback;
    }

    @Override
    public void onApiSuccess(TorvoNixListPageResponse torvoNixListPageResponse) {
        this.callback.onSuccess(torvoNixListPageResponse.getTorvoNixList());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.callback.onFailure(message);
    }
}
