/*
 * Passes the four values of a song dislike-status response to onResult, or the failure message,
 * possibly null, to onError.
 */
package app.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckSongDislikeResponse;

import kotlin.Unit;

public final class DislikeCallback extends MuroApiCallBack<CheckSongDislikeResponse> {
    final Function1<String, Unit> $onError;
    final Function4<Integer, Integer, Boolean, Boolean, Unit> $onResult;

    DislikeCallback(Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> $onResult, Function1<? super String, Unit> $onError) {
        super();
        // The casts only narrow the wildcard types, so the same function objects are stored.
        this.$onResult = (Function4<Integer, Integer, Boolean, Boolean, Unit>) $onResult;
        this.$onError = (Function1<String, Unit>) $onError;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(CheckSongDislikeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The argument order is dislike count, like count, meLike, meDislike, and onResult must
        // read them in that order.
        this.$onResult.invoke(response.getDislikeCount(), response.getLikeCount(), response.getMeLike(), response.getMeDislike());
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$onError.invoke(msg);
    }
}
