/*
 * Wraps one MqttAndroidClient for a single user and device: it builds topic names from the
 * username and device serial, connects, subscribes to four status topics one after another, and
 * publishes playback commands. connect sets the MqttMessageCallback on the current client, then
 * chains the subscriptions. A failed connect or subscription discards the underlying client and
 * builds a new one with the same client id, so a later connect starts fresh. Publishing needs a
 * live connection and reports its outcome through the caller's success and failure functions,
 * while all JSON work goes through the static parser and its shared Gson instance.
 */
package app.mqtt;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import com.torvofen.muro.talrevex.api.CtrlIDMsg;
import com.torvofen.muro.talrevex.api.DeviceStatusMsg;
import com.torvofen.muro.talrevex.api.TalreVexStatusMsg;
import com.torvofen.muro.talrevex.api.TalrevexPreparedMsg;
import com.torvofen.muro.talrevex.api.PlayProgressMsg;
import com.torvofen.muro.talrevex.api.PrepareMusicMsg;

import info.mqtt.android.service.MqttAndroidClient;

import info.mqtt.android.service.Ack;

import kotlin.text.Charsets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MuroMqttClient {

  private final Context context;
  private final String mqttUsername;

  /**
   * Command topics are keyed by device serial, while the control topics below are keyed by
   * username.
   */
  private final String resetTopic;
  private final String playMusicTopic;
  private final String playTopic;
  private final String pauseTopic;
  private final String stopTopic;

  private final String playTimeTopic;
  private final String playMusicCtrlTopic;
  private final String mbStatusTopic;
  private final String deviceStatusTopic;

  /**
   * Created once and reused, so every replacement client gets the same listener when connect next
   * runs.
   */
  private final org.eclipse.paho.client.mqttv3.MqttCallback callback;
  private final org.eclipse.paho.client.mqttv3.MqttConnectOptions connectOptions;

  private final String clientId;

  /**
   * Final and set in the constructor, so it holds the connection state at construction time only;
   * publish asks the live client instead.
   */
  private final boolean connected;

  // Not final so that the client can be re-created when connecting fails
  private MqttAndroidClient client;

  public MuroMqttClient(Context context, String mqttUsername, String mqttPassword, String deviceSn, MuroMqttClient.MqttEventListener mqttEventListener) {
    this.context = context;
    this.mqttUsername = mqttUsername;

    // subscribe
    playTimeTopic = "torvofen/ctrl/" + mqttUsername + "/play_time";
    // Example: username "u1" gives "torvofen/ctrl/u1/play_music", the topic MqttMessageCallback
    // treats as prepare results.
    playMusicCtrlTopic = "torvofen/ctrl/" + mqttUsername + "/play_music";
    mbStatusTopic = "torvofen/ctrl/" + mqttUsername + "/mb_status";
    // The device status topic is keyed by device serial, not username.
    deviceStatusTopic = "torvofen/status/muro/" + deviceSn + "/device_status";

    // publish
    resetTopic = "torvofen/msrv/" + deviceSn + "/mb_reset";
    playMusicTopic = "torvofen/msrv/" + deviceSn + "/mb_play_music";
    playTopic = "torvofen/msrv/" + deviceSn + "/mb_play";
    pauseTopic = "torvofen/msrv/" + deviceSn + "/mb_pause";
    stopTopic = "torvofen/msrv/" + deviceSn + "/mb_stop";

    // The timestamp suffix makes the id differ between instances for the same user, e.g. "u1" at
    // 1700000000000 ms gives "android_app_u1_1700000000000"; replacement clients reuse this id.
    clientId = "android_app_" + mqttUsername + "_" + System.currentTimeMillis();

    connectOptions = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
    // Both values are in seconds.
    connectOptions.setConnectionTimeout(30);
    connectOptions.setKeepAliveInterval(30);
    // With reconnect off, a dropped connection only reaches the listener's onConnectionLost, and
    // the caller must call connect again.
    connectOptions.setAutomaticReconnect(false);
    connectOptions.setCleanSession(false); // it keeps missed messages
    connectOptions.setUserName(mqttUsername);
    // A null password throws here, before any client exists.
    connectOptions.setPassword(mqttPassword.toCharArray());

    // The broker URI can be overridden with the muro.mqttUri system property; the same lookup is
    // repeated wherever the client is rebuilt.
    client = new MqttAndroidClient(context, System.getProperty("muro.mqttUri", "wss://mqtt.service.example:443"), clientId, Ack.AUTO_ACK);
    connected = client.isConnected();

    // Callbacks
    callback = new MqttMessageCallback(mqttEventListener, this);
  }

  /**
   * Disconnects and releases the current client, then replaces it with a new unconnected one; the
   * callback is attached only when connect is next called.
   */
  public void resetClient() {
    client.disconnect();
    client.unregisterResources();
    client = new MqttAndroidClient(context, System.getProperty("muro.mqttUri", "wss://mqtt.service.example:443"), clientId, Ack.AUTO_ACK);
  }

  public void connect(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    try {
      // Set on every attempt because a rebuilt client has no callback.
      client.setCallback(callback);

      client.connect(connectOptions, null, new org.eclipse.paho.client.mqttv3.IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
          Log.i("MuroMqttClient", "MQTT connecting success");
          // A connection alone is not reported as success: onSuccess runs only after all four
          // subscriptions succeed, and a subscription failure resets the client before onFailure
          // runs.
          subscribeTopics(onSuccess, () -> onSubscribeFailure(MuroMqttClient.this, onFailure));
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
          Log.e("MuroMqttClient", "MQTT connecting failure");
          // The failed client is released and replaced so the next connect call starts from a
          // fresh instance.
          client.unregisterResources();
          client = new MqttAndroidClient(context, System.getProperty("muro.mqttUri", "wss://mqtt.service.example:443"), clientId, Ack.AUTO_ACK);
          onFailure.invoke();
        }
      });
    } catch (MqttException e) {
      Log.e("MuroMqttClient", "MQTT connecting failure");
      client.unregisterResources();
      client = new MqttAndroidClient(context, System.getProperty("muro.mqttUri", "wss://mqtt.service.example:443"), clientId, Ack.AUTO_ACK);
      onFailure.invoke();
    }
  }

  /**
   * The first argument is sent as the song id and the time as its decimal string, so 1500 becomes
   * "1500"; the username is sent as the control id.
   */
  public void publishPrepareMusic(String hashCode, long millisecondTime, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    publish(
        playMusicTopic,
        parser.encodePrepareMusic(hashCode, String.valueOf(millisecondTime), mqttUsername),
        0,
        onSuccess, onFailure);
  }

  /**
   * Play, pause, stop and reset all send the same control id payload and differ only in topic.
   */
  public void publishPlay(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    publish(
        playTopic,
        parser.encodeCtrlId(mqttUsername),
        0,
        onSuccess, onFailure);
  }

  public void publishPause(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    publish(
        pauseTopic,
        parser.encodeCtrlId(mqttUsername),
        0,
        onSuccess, onFailure);
  }

  public void publishStop(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    publish(
        stopTopic,
        parser.encodeCtrlId(mqttUsername),
        0,
        onSuccess, onFailure);
  }

  public void publishReset(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    publish(
        resetTopic,
        parser.encodeCtrlId(mqttUsername),
        0,
        onSuccess, onFailure);
  }

  /**
   * Subscriptions run strictly in sequence: device status, play time, play music, then mb status,
   * each started from the previous one's success; the first failure stops the chain and invokes
   * onFailure once.
   */
  private void subscribeTopics(Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    subscribe(deviceStatusTopic, () -> subscribePlayTimeTopic(this, onFailure, onSuccess), onFailure);
  }

  private void subscribe(String topic, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    try {
      Log.i("MuroMqttClient", "subscribing to: " + topic);
      // QoS 2 is requested for every subscription.
      client.subscribe(topic, 2, null, new SubscribeListener(topic, onSuccess, onFailure));
    } catch (MqttException e) {
      Log.e("MuroMqttClient", "subscribing failure to: " + topic);
      onFailure.invoke();
    }
  }

  private void publish(String topic, String payload, int qos, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    // When not connected, onFailure runs at once on the calling thread and nothing is sent.
    if (client.isConnected()) {
      try {
        // The payload is sent as UTF-8 and never retained; every caller passes QoS 0.
        client.publish(topic, payload.getBytes(Charsets.UTF_8), qos, false, null, new PublishListener(qos, topic, payload, onSuccess, onFailure));
      } catch (MqttException e) {
        Log.e("MuroMqttClient", "MqttException: " + e);
        onFailure.invoke();
      }
    } else {
      Log.e("MuroMqttClient", "mqttClient is not connected");
      onFailure.invoke();
    }
  }

  // Topic accessors used by MqttMessageCallback
  public static final String getDeviceStatusTopic(MuroMqttClient client) {
    return client.deviceStatusTopic;
  }

  public static final String getMbStatusTopic(MuroMqttClient client) {
    return client.mbStatusTopic;
  }

  public static final String getPlayMusicCtrlTopic(MuroMqttClient client) {
    return client.playMusicCtrlTopic;
  }

  public static final String getPlayTimeTopic(MuroMqttClient client) {
    return client.playTimeTopic;
  }

  /**
   * Callbacks fired by MqttMessageCallback; each maps to one decoded topic value, plus
   * onConnectionLost for a dropped link.
   */
  public interface MqttEventListener {
    void onPrepareBusy(String songId);

    void onPrepareFailure(String songId);

    void onPrepareReady(String songId);

    void onCtrlReady();

    void onCtrlOnline();

    void onCtrlOffline();

    void onCtrlTakeover();

    void onPlayStarted(String songId, long millisecondTime);

    void onPlayEnded(String songId, long millisecondTime);

    void onPlayPaused(String songId, long millisecondTime);

    void onConnectionLost(Throwable cause);

    void onDeviceOnline();

    void onDeviceOffline();

    void onDeviceUpdating();

    void onDeviceOpl();

    void onDeviceUnknown();
  }

  /**
   * Stateless encoder and decoder; the private constructor limits it to the shared parser
   * instance.
   */
  public final static class MessageParser {

    private MessageParser() {
    }

    public final String encodeCtrlId(String ctrlId) {
      return toCtrlIdJson(ctrlId);
    }

    public final String encodePrepareMusic(String songId, String time, String ctrlId) {
      return toPrepareMusicJson(songId, time, ctrlId);
    }

    public final TalrevexPreparedMsg parsePrepared(MqttMessage msg) {
      return decodePrepared(msg);
    }

    public final PlayProgressMsg parsePlayProgress(MqttMessage msg) {
      return decodePlayProgress(msg);
    }

    public final String parseTalreVexStatus(MqttMessage msg) {
      return decodeTalreVexStatus(msg);
    }

    public final DeviceStatusMsg parseDeviceStatus(MqttMessage msg) {
      return decodeDeviceStatus(msg);
    }

    private String toCtrlIdJson(String ctrlId) {
      // Reads the shared static Gson, so the @Expose rule below applies to every message.
      Gson gson = MuroMqttClient.gson;
      CtrlIDMsg record = new CtrlIDMsg(ctrlId);
      return gson.toJson(
          record, CtrlIDMsg.class
      );
    }

    private String toPrepareMusicJson(String songId, String time, String ctrlId) {
      Gson gson = MuroMqttClient.gson;
      // The message type field is always "music"; the arguments go in as song id, type, time,
      // control id.
      PrepareMusicMsg record = new PrepareMusicMsg(songId, "music", time, ctrlId);
      return gson.toJson(
          record, PrepareMusicMsg.class
      );
    }

    // A message that cannot be parsed yields null
    private TalrevexPreparedMsg decodePrepared(MqttMessage msg) {
      // MqttMessage.toString yields the payload text; catching Throwable means even errors beyond
      // JSON syntax end as null instead of reaching the callback.
      Object data;
      try {
        String jsonStringPrepared = msg.toString();
        data = (TalrevexPreparedMsg) gson.fromJson(
            jsonStringPrepared, TalrevexPreparedMsg.class
        );
      } catch (Throwable e) {
        data = null;
      }
      return (TalrevexPreparedMsg) data;
    }

    private PlayProgressMsg decodePlayProgress(MqttMessage msg) {
      // Decodes like decodePrepared: any throw during parsing becomes null.
      Object data;
      try {
        String jsonStringPlayStatus = msg.toString();
        data = (PlayProgressMsg) gson.fromJson(
            jsonStringPlayStatus,
            PlayProgressMsg.class
        );
      } catch (Throwable e) {
        data = null;
      }
      return (PlayProgressMsg) data;
    }

    private String decodeTalreVexStatus(MqttMessage msg) {
      Object data;
      try {
        String jsonStringCtrlStatus = msg.toString();
        data = (TalreVexStatusMsg) gson.fromJson(
            jsonStringCtrlStatus,
            TalreVexStatusMsg.class
        );
      } catch (Throwable e) {
        data = null;
      }

      TalreVexStatusMsg result = (TalreVexStatusMsg) data;
      // Only the status string is returned, so a decoded message with no status looks the same as
      // a failed parse.
      return result != null ? result.getTalreVexStatus() : null;
    }

    private DeviceStatusMsg decodeDeviceStatus(MqttMessage msg) {
      Object data;
      try {
        String jsonStringDeviceStatus = msg.toString();
        data = (DeviceStatusMsg) gson.fromJson(
            jsonStringDeviceStatus,
            DeviceStatusMsg.class
        );
      } catch (Throwable e) {
        data = null;
      }
      return (DeviceStatusMsg) data;
    }
  }

  /**
   * One shared instance, used by both this class and MqttMessageCallback.
   */
  public static final MessageParser parser = new MessageParser();

  private static final Gson gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();

  /**
   * Second link of the subscribe chain; its parameters are (onFailure, onSuccess) while the last
   * link takes (onSuccess, onFailure), so call sites must pass them in the matching order.
   */
  private static final Unit subscribePlayTimeTopic(MuroMqttClient this$0, Function0<Unit> onFailure, Function0<Unit> onSuccess) {
    this$0.subscribe(this$0.playTimeTopic, () -> subscribePlayMusicTopic(this$0, onFailure, onSuccess), onFailure);
    return Unit.INSTANCE;
  }

  private static final Unit subscribePlayMusicTopic(MuroMqttClient this$0, Function0<Unit> onFailure, Function0<Unit> onSuccess) {
    // Hands the final link its functions in swapped order to match that signature.
    this$0.subscribe(this$0.playMusicCtrlTopic, () -> subscribeMbStatusTopic(this$0, onSuccess, onFailure), onFailure);
    return Unit.INSTANCE;
  }

  private static final Unit subscribeMbStatusTopic(MuroMqttClient this$0, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
    // The caller's onSuccess runs only after this last subscription is acknowledged.
    this$0.subscribe(this$0.mbStatusTopic, onSuccess, onFailure);
    return Unit.INSTANCE;
  }

  private static final Unit onSubscribeFailure(MuroMqttClient this$0, Function0<Unit> onFailure) {
    Log.e("MuroMqttClient", "MQTT subscribing topics failure");

    // resetClient disconnects first, even though the connection itself succeeded, and builds a new
    // client, so the caller must connect again.
    this$0.resetClient();

    onFailure.invoke();

    return Unit.INSTANCE;
  }

}
