package app.remote;

import functions.BiCallback;
import functions.ItemCallback;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckMailResponse;

import core.Unit;

public final class CheckMailCallback extends MuroApiCallBack<CheckMailResponse> {
    final BiCallback<String, Boolean, Unit> onSuccess;
    final ItemCallback<String, Unit> onFailure;

    CheckMailCallback(BiCallback<? super String, ? super Boolean, Unit> onSuccess, ItemCallback<? super String, Unit> onFailure) {
        // The casts narrow the wildcard types; these callbacks are only invoked with a String and
        // a Boolean.
        this.onSuccess = (BiCallback<String, Boolean, Unit>) onSuccess;
        this.onFailure = (ItemCallback<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(CheckMailResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        CheckMailResponse it = response;
        // Arguments go in this order: account type first, then whether the mail is already used.
        this.onSuccess.invoke(it.getAccountType(), it.isUsed());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        // Only the message is forwarded; the throwable is dropped.
        this.onFailure.invoke(errorMessage);
    }
}
