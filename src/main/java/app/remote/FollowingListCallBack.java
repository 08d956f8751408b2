package app.remote;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;

import od.r_2;

public final class FollowingListCallBack extends MuroApiCallBack<FollowingListPageResponse> {
    final l_2<? super FollowingListPageResponse, r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    FollowingListCallBack(l_2<? super FollowingListPageResponse, r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(FollowingListPageResponse response) {
        // The full page response goes to onSuccess. onError receives only the error string, and
        // the Throwable is discarded.
        onSuccess.h(response);
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        onError.h(error);
    }

}
