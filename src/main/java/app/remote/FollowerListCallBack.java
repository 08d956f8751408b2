package app.remote;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;

import od.r_2;

public final class FollowerListCallBack extends MuroApiCallBack<FollowerListPageResponse> {
    final l_2<? super FollowerListPageResponse, r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    FollowerListCallBack(l_2<? super FollowerListPageResponse, r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(FollowerListPageResponse response) {
        // The full page response goes to onSuccess. onError gets only the error string, never the
        // Throwable.
        onSuccess.h(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        onError.h(error);
    }

}
