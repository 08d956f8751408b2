/*
 * Wraps two Kotlin functions as an MQTT-info callback for observeDeviceStatus. A successful reply
 * passes only its device status to the first function, and a failure calls the second with the
 * error type dropped.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import app.muro2.TalreVexApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.torvofen.muro.talrevex.api.MqttInfo;

public final class MqttStatusCallback implements TalreVexApi.MqttInfoCallback {
    final Function1<MqttInfo.Companion.DeviceStatus, Unit> onSuccess;
    final Function0<Unit> onFail;

    MqttStatusCallback(Function1<? super MqttInfo.Companion.DeviceStatus, Unit> itemCallback, Function0<Unit> function0) {
        this.onSuccess = (Function1<MqttInfo.Companion.DeviceStatus, Unit>) itemCallback;
        this.onFail = function0;
    }

    @Override
    public void onSuccess(MqttInfo mqttInfo) {
        this.onSuccess.invoke(mqttInfo.getDeviceStatus());
    }

    @Override
    public void onFailure(String errorType) {
        this.onFail.invoke();
    }
}
