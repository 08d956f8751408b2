/*
 * Bridges a check-mail API result to two function values. The success function receives the
 * account type and whether the address is already used. The failure function receives only the
 * error message, and the throwable is discarded.
 */
package app.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckMailResponse;

import kotlin.Unit;

public final class CheckMailCallback extends MuroApiCallBack<CheckMailResponse> {
    final Function2<String, Boolean, Unit> onSuccess;
    final Function1<String, Unit> onFailure;

    CheckMailCallback(Function2<? super String, ? super Boolean, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // The unchecked casts remove the wildcards so that invoke can be called directly with
        // String and Boolean arguments.
        this.onSuccess = (Function2<String, Boolean, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(CheckMailResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        CheckMailResponse it = response;
        this.onSuccess.invoke(it.getAccountType(), it.isUsed());
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.onFailure.invoke(errorMessage);
    }
}
