/*
 * Lets Kotlin function values receive a following-list page. onSuccess gets the whole
 * FollowingListPageResponse, and onError gets only the error string while the throwable is
 * dropped. Both functions return Unit, and their results are ignored.
 */
package app.remote;

import kotlin.jvm.functions.Function1;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;

import kotlin.Unit;

public final class FollowingListCallBack extends MuroApiCallBack<FollowingListPageResponse> {
    /**
     * Typed with a contravariant wildcard, so a function that accepts any supertype of the
     * response can be supplied.
     */
    final Function1<? super FollowingListPageResponse, Unit> onSuccess;
    final Function1<? super String, Unit> onError;

    FollowingListCallBack(Function1<? super FollowingListPageResponse, Unit> onSuccess, Function1<? super String, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(FollowingListPageResponse response) {
        onSuccess.invoke(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        onError.invoke(error);
    }

}
