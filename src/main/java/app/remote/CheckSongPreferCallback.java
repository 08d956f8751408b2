/*
 * Forwards the getMeLike and getMeDislike flags from a song preference check to a two-argument
 * Kotlin lambda, in that order, while a failure passes only its message to onFailure and the
 * Throwable is dropped.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckSongPreferResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckSongPreferCallback extends MuroApiCallBack<CheckSongPreferResponse> {

    final Function2<Boolean, Boolean, Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    CheckSongPreferCallback(Function2<? super Boolean, ? super Boolean, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        this.onSuccess = (Function2<Boolean, Boolean, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(CheckSongPreferResponse checkSongPreferResponse) {
        // Argument order matters: the first Boolean is the like flag and the second is the dislike
        // flag, so swapping them would swap both meanings for every caller.
        this.onSuccess.invoke(checkSongPreferResponse.getMeLike(), checkSongPreferResponse.getMeDislike());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.onFailure.invoke(message);
    }
}
