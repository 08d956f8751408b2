/*
 * Bridges a Paho publish result to the caller's two functions, keeping the QoS, topic and payload
 * only for the success log line.
 */
package app.mqtt;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class PublishListener implements IMqttActionListener {

  final int qos;
  final String topic;
  final String payload;

  final Function0<Unit> onSuccess;
  final Function0<Unit> onFailure;

  PublishListener(int qos, String topic, String payload, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    this.qos = qos;
    this.topic = topic;
    this.payload = payload;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onSuccess(IMqttToken iMqttToken) {
    Log.i("MuroMqttClient", "publish(qos " + qos + "): [" + topic + "] msg: " + payload);
    onSuccess.invoke();
  }

  @Override
  public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
    // Failures are not logged and the throwable is dropped; only onFailure is called.
    onFailure.invoke();
  }
}
