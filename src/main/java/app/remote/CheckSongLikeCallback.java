/*
 * Unpacks a CheckSongLikeResponse into four values for a Kotlin lambda on success, and passes the
 * failure reason to a second lambda otherwise.
 */
package app.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckSongLikeResponse;

public final class CheckSongLikeCallback extends MuroApiCallBack<CheckSongLikeResponse> {
    final Function4<Integer, Integer, Boolean, Boolean, kotlin.Unit> onSuccess;
    final Function1<String, kotlin.Unit> onError;
    /**
     * Wildcard lambdas are cast to exact types for storage and direct invocation.
     */
    CheckSongLikeCallback(Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, kotlin.Unit> onSuccess, Function1<? super String, kotlin.Unit> onError) {
        this.onSuccess = (Function4<Integer, Integer, Boolean, Boolean, kotlin.Unit>) onSuccess;
        this.onError = (Function1<String, kotlin.Unit>) onError;
    }

    @Override public void onApiSuccess(CheckSongLikeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Argument order is dislike count, like count, own like, own dislike, so the lambda's
        // first parameter receives the dislike count.
        onSuccess.invoke(response.getDislikeCount(), response.getLikeCount(), response.getMeLike(), response.getMeDislike());
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        onError.invoke(reason);
    }
}
