/*
 * Turns an MQTT-info reply from MuroRepository into the user name wanted by fetchAppUserName. On
 * success, only the username is passed to the given function. On failure, the owning
 * ConnectMuroViewModel shows the server error message for a 500 error type, or logs out on account
 * expiry.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import android.util.Log;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MqttInfo;

public final class AppUserNameCallback implements TalreVexApi.MqttInfoCallback {

    final Function1<String, Unit> callback;
    final ConnectMuroViewModel viewModel;

    AppUserNameCallback(Function1<? super String, Unit> itemCallback, ConnectMuroViewModel connectMuroViewModel) {
        this.callback = (Function1<String, Unit>) itemCallback;
        this.viewModel = connectMuroViewModel;
    }

    @Override
    public void onSuccess(MqttInfo mqttInfo) {
        this.callback.invoke(mqttInfo.getUsername());
    }

    @Override
    public void onFailure(String errorType) {
        Log.e("ConnectMuroViewModel", "onGetMqttInfoFail: get appUserName Fail");
        // Other error types are only logged, and the callback function is not invoked.
        if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
            viewModel.getErrorMessageEvent().setValue(MuroRepository.factory.getServerErrorMessage());
        } else if (Intrinsics.areEqual(errorType, "API_ACCOUNT_EXPIRY_445")) {
            viewModel.logout();
        }
    }
}
