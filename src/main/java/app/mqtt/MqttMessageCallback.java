/*
 * Receives Paho client events and turns them into calls on a MuroMqttClient.MqttEventListener.
 * Each incoming message is routed by matching its topic against the four subscription topics held
 * by the owning client. It is then decoded by the shared MuroMqttClient.parser and dispatched on
 * its status or action string. Messages on other topics, payloads that fail to decode and
 * unrecognised values are dropped silently, except device status, where any unknown value maps to
 * onDeviceUnknown.
 */
package app.mqtt;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.DeviceStatusMsg;
import com.torvofen.muro.talrevex.api.TalrevexPreparedMsg;
import com.torvofen.muro.talrevex.api.PlayProgressMsg;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttMessageCallback implements MqttCallback {

  final MuroMqttClient.MqttEventListener listener;

  /**
   * Used only to read the topic names this instance filters on.
   */
  final MuroMqttClient client;

  MqttMessageCallback(MuroMqttClient.MqttEventListener listener, MuroMqttClient client) {
    this.listener = listener;
    this.client = client;
  }

  @Override
  public void connectionLost(Throwable throwable) {
    // Automatic reconnect is disabled in the connect options, so this listener call is the only
    // place that learns of a dropped link.
    listener.onConnectionLost(throwable);
  }

  @Override
  public void messageArrived(String topic, MqttMessage message) {
    // Logs before the null check, so a null message still appears in the log.
    Log.w("MuroMqttClient", "messageArrived: [" + topic + "] msg: " + message);

    if (message == null) {
      return;
    }

    // Intrinsics.areEqual is a null-safe equality test, so a null topic matches nothing and the
    // message is ignored.
    if (Intrinsics.areEqual(topic, MuroMqttClient.getMbStatusTopic(client))) {
      handleCtrl(message);
    } else if (Intrinsics.areEqual(topic, MuroMqttClient.getPlayMusicCtrlTopic(client))) {
      handlePrepared(message);
    } else if (Intrinsics.areEqual(topic, MuroMqttClient.getPlayTimeTopic(client))) {
      handlePlayProgress(message);
    } else if (Intrinsics.areEqual(topic, MuroMqttClient.getDeviceStatusTopic(client))) {
      handleDeviceStatus(message);
    }
  }

  @Override
  public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    // Not used
  }


  private void handleCtrl(MqttMessage message) {
    // The parser returns null when the payload cannot be decoded or carries no status, so such
    // messages fall through every case.
    String ctrlStatus = MuroMqttClient.parser.parseTalreVexStatus(message);

    if (ctrlStatus != null) {
      // Any status other than these four strings is ignored.
      switch (ctrlStatus) {
        case "online":
          listener.onCtrlOnline();
          break;
        case "offline":
          listener.onCtrlOffline();
          break;
        case "takeover":
          listener.onCtrlTakeover();
          break;
        case "ready":
          listener.onCtrlReady();
          break;
      }
    }
  }

  private void handlePrepared(MqttMessage message) {
    TalrevexPreparedMsg prepared = MuroMqttClient.parser.parsePrepared(message);
    String action = prepared != null ? prepared.getAction() : null;

    if (action != null) {
      // Switching on the hash and then checking equals keeps a hash collision from matching the
      // wrong action; for example "ready" must both hash to 108386723 and equal "ready" to reach
      // onPrepareReady.
      int hashCode = action.hashCode();
      switch (hashCode) {
        case -1086574198:
          if (action.equals("failure")) {
            String songId = prepared.getSongId();
            listener.onPrepareFailure(songId);
          }
          break;
        case 108386723:
          if (action.equals("ready")) {
            String songId = prepared.getSongId();
            listener.onPrepareReady(songId);
          }
          break;
        case 3035641:
          if (action.equals("busy")) {
            String songId = prepared.getSongId();
            listener.onPrepareBusy(songId);
          }
          break;
      }
    }
  }

  private void handlePlayProgress(MqttMessage message) {
    PlayProgressMsg playStatus = MuroMqttClient.parser.parsePlayProgress(message);

    if (playStatus != null) {
      MuroMqttClient.MqttEventListener listener = this.listener;
      Log.i("MuroMqttClient", "processPlayStatus = " + playStatus);
      String status = playStatus.getStatus();
      // Same hash-then-equals dispatch; statuses other than end, play and pause produce no
      // callback.
      switch (status.hashCode()) {
        case 100571:
          if (status.equals("end")) {
            listener.onPlayEnded(playStatus.getSongId(), playStatus.getMillisecondTime());
          }
          break;
        case 3443508:
          if (status.equals("play")) {
            listener.onPlayStarted(playStatus.getSongId(), playStatus.getMillisecondTime());
          }
          break;
        case 106440182:
          if (status.equals("pause")) {
            listener.onPlayPaused(playStatus.getSongId(), playStatus.getMillisecondTime());
          }
          break;
      }
    }
  }

  private void handleDeviceStatus(MqttMessage message) {
    DeviceStatusMsg deviceStatusMsg = MuroMqttClient.parser.parseDeviceStatus(message);
    if (deviceStatusMsg != null) {
      MuroMqttClient.MqttEventListener listener = this.listener;
      Log.i("MuroMqttClient", "processDeviceStatus = " + deviceStatusMsg);
      // A switch on a string compares with equals; a value that matches no case reaches the
      // default branch and is reported as unknown, the same as "unknown" itself.
      switch (deviceStatusMsg.getDeviceStatus()) {
        case "online":
          listener.onDeviceOnline();
          break;
        case "offline":
          listener.onDeviceOffline();
          break;
        case "updating":
          listener.onDeviceUpdating();
          break;
        case "opl":
          listener.onDeviceOpl();
          break;
        case "unknown":
          listener.onDeviceUnknown();
          break;
        default:
          listener.onDeviceUnknown();
          break;
      }
    }
  }

}
