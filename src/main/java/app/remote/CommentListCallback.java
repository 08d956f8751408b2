/*
 * Hands a comment list page response to a Kotlin lambda unchanged, leaving the list and any paging
 * fields for the caller to read, while a failure gives onFailure only its message.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentListCallback extends MuroApiCallBack<CommentListPageResponse> {

    final Function1<CommentListPageResponse, Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    CommentListCallback(Function1<? super CommentListPageResponse, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // These unchecked casts only drop the contravariant wildcards, so the fields can be
        // invoked with their exact argument types.
        this.onSuccess = (Function1<CommentListPageResponse, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(CommentListPageResponse commentListPageResponse) {
        this.onSuccess.invoke(commentListPageResponse);
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.onFailure.invoke(message);
    }
}
