/*
 * Adapts an alarm list request to Kotlin lambdas: on success the response is unwrapped with
 * getArrangerList and only that list reaches onSuccess, while on failure only the message string
 * reaches onFailure and the Throwable is not passed on.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.objs.AlarmListResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlarmListCallback extends MuroApiCallBack<AlarmListResponse> {

    final Function1<List<TalreVexAlarm>, Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    AlarmListCallback(Function1<? super List<TalreVexAlarm>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // The cast drops the wildcard, since a function taking any supertype of List<TalreVexAlarm>
        // still accepts the list.
        this.onSuccess = (Function1<List<TalreVexAlarm>, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(AlarmListResponse alarmListResponse) {
        // Whatever getArrangerList returns, null included, goes to the lambda with no check or
        // filtering.
        this.onSuccess.invoke(alarmListResponse.getArrangerList());
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.onFailure.invoke(message);
    }
}
