package app.remote;

import be.l_2;
import be.r_2;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckSongLikeResponse;

public final class CheckSongLikeCallback extends MuroApiCallBack<CheckSongLikeResponse> {
    final r_2<Integer, Integer, Boolean, Boolean, od.r_2> onSuccess;
    final l_2<String, od.r_2> onError;
    CheckSongLikeCallback(r_2<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, od.r_2> onSuccess, l_2<? super String, od.r_2> onError) {
        this.onSuccess = (r_2<Integer, Integer, Boolean, Boolean, od.r_2>) onSuccess;
        this.onError = (l_2<String, od.r_2>) onError;
    }

    @Override public void onApiSuccess(CheckSongLikeResponse response) {
        p_2.f(response, "response");
        // Arguments go in this order: dislike count, like count, then the user's like flag and
        // dislike flag. Any lambda passed in must take them in that order.
        onSuccess.j(response.getDislikeCount(), response.getLikeCount(), response.getMeLike(), response.getMeDislike());
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        onError.h(reason);
    }
}
