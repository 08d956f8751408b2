/*
 * Bridges a Paho subscribe result to the caller's functions, logging the topic either way;
 * MuroMqttClient chains its subscriptions by passing the next subscribe as onSuccess.
 */
package app.mqtt;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class SubscribeListener implements IMqttActionListener {

  final String topic;

  final Function0<Unit> onSuccess;
  final Function0<Unit> onFailure;

  SubscribeListener(String topic, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    this.topic = topic;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
    Log.e("MuroMqttClient", "subscribing failure to: " + topic);
    // The throwable is not passed on, so callers see only that this topic failed.
    onFailure.invoke();
  }

  @Override
  public void onSuccess(IMqttToken iMqttToken) {
    Log.i("MuroMqttClient", "subscribed to: " + topic);
    onSuccess.invoke();
  }
}
