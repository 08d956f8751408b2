/*
 * Stand-in for one music box, a device these machines lack: an MQTT client of the stand-in broker
 * that answers the app's commands from the state it keeps (the song it holds, where it is in it,
 * playing or paused, its status and firmware). Written from what the app's code sends and parses
 * (app/mqtt/MuroMqttClient.java, MqttMessageCallback.java and the message classes in api/), not
 * from the real box.
 *
 * Topics: it publishes retained torvofen/status/muro/<SN>/device_status {"device_status"}, takes
 * the commands on torvofen/msrv/<SN>/<command> and answers on torvofen/ctrl/<ctrl_id>/play_music,
 * play_time and mb_status.
 */
package musicbox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

public final class MusicBox {
    /** How long installing a firmware update takes. */
    static final long UPDATE_MILLIS = 2_000L;

    private final String sn;
    private final String brokerUri;
    private final BackendServer backend;
    private final ScheduledExecutorService clock;
    private MqttClient client;

    private String status = "offline";
    private String firmware = "";
    /** The Wi-Fi network it is on; null while it is on none. */
    private String wifi;
    /** The song it holds (its MIDI hash), its length, and who asked for it; song null: none. */
    private String song;
    private long songMillis;
    private String controller;
    private boolean playing;
    /** The position when it last started or stopped moving, and when that was. */
    private long position;
    private long since;
    private ScheduledFuture<?> songEnd;

    MusicBox(String sn, String brokerUri, BackendServer backend, ScheduledExecutorService clock) {
        this.sn = sn;
        this.brokerUri = brokerUri;
        this.backend = backend;
        this.clock = clock;
    }

    public synchronized String status() {
        return status;
    }

    public synchronized String firmware() {
        return firmware;
    }

    synchronized String wifi() {
        return wifi;
    }

    /** "playing", "paused" (a song held, not moving) or "idle" (no song). */
    public synchronized String playState() {
        return song == null ? "idle" : playing ? "playing" : "paused";
    }

    private synchronized long position() {
        return playing ? Math.min(songMillis, position + System.currentTimeMillis() - since) : position;
    }

    /** Joins the broker, as the box does when it starts on a network; a lost link says offline. */
    synchronized void goOnline(String ssid) throws MqttException {
        if (client != null) {
            return;
        }
        wifi = ssid;
        client = new MqttClient(brokerUri, "muro_box_" + sn, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setWill(statusTopic(), statusJson("offline"), 1, true);
        client.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                log("lost the broker: " + cause);
            }

            @Override
            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
                // answered on the clock's thread: paho's own would wait on itself for the answer
                String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                clock.execute(() -> command(topic.substring(topic.lastIndexOf('/') + 1), payload));
            }

            @Override
            public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
            }
        });
        client.connect(options);
        client.subscribe("torvofen/msrv/" + sn + "/+", 1);
        setStatus("online");
    }

    /**
     * The service pushes a firmware version: the box says "updating", installs it, reports the
     * version to the backend and comes back "online". An offline box doesn't hear of it.
     */
    synchronized void startUpdate(String version) {
        if (client == null) {
            return;
        }
        stopMoving();
        song = null;
        setStatus("updating");
        clock.schedule(() -> {
            synchronized (this) {
                firmware = version;
            }
            backend.firmwareInstalled(sn, version);
            synchronized (this) {
                if (client != null) {
                    setStatus("online");
                }
            }
        }, UPDATE_MILLIS, TimeUnit.MILLISECONDS);
    }

    private void command(String name, String payload) {
        JsonObject in;
        try {
            in = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            log("not JSON on " + name + ": " + payload);
            return;
        }
        String ctrlId = in.has("ctrl_id") ? in.get("ctrl_id").getAsString() : null;
        String hash = in.has("songId") ? in.get("songId").getAsString() : "";
        // the song is looked up before the box's lock is taken: the backend calls in holding its own
        long length = "mb_play_music".equals(name) ? backend.songMillis(hash) : -1;
        synchronized (this) {
            if (ctrlId == null || !"online".equals(status)) {
                log("ignored " + name + " " + payload + " (status " + status + ")");
            } else {
                log(name + " " + payload);
                command(name, ctrlId, hash, length, in.has("msec") ? in.get("msec").getAsString() : "0");
            }
        }
    }

    private void command(String name, String ctrlId, String hash, long length, String msec) {
        switch (name) {
            case "mb_play_music":
                prepare(ctrlId, hash, length, msec);
                break;
            case "mb_play":
                if (song != null) {
                    controller = ctrlId;
                    startMoving();
                    reportTime("play");
                }
                break;
            case "mb_pause":
                if (song != null) {
                    stopMoving();
                    reportTime("pause");
                }
                break;
            case "mb_stop":
                if (song != null) {
                    stopMoving();
                    reportTime("end");
                    song = null;
                }
                break;
            case "mb_reset":
                stopMoving();
                song = null;
                publish("torvofen/ctrl/" + ctrlId + "/mb_status", "{\"mb_status\":\"ready\"}", false);
                break;
            default:
                log("unknown command " + name);
        }
    }

    /** Loads the song to play from msec on: busy while it plays for another controller. */
    private void prepare(String ctrlId, String hash, long length, String msec) {
        String action;
        if (playing && !ctrlId.equals(controller)) {
            action = "busy";
        } else if (length < 0) {
            action = "failure"; // no such song to fetch
        } else {
            stopMoving();
            song = hash;
            songMillis = length;
            controller = ctrlId;
            position = Math.min(length, Math.max(0, parseLong(msec)));
            action = "ready";
        }
        JsonObject out = new JsonObject();
        out.addProperty("action", action);
        out.addProperty("songId", hash);
        publish("torvofen/ctrl/" + ctrlId + "/play_music", out.toString(), false);
    }

    private void startMoving() {
        if (playing) {
            return;
        }
        playing = true;
        since = System.currentTimeMillis();
        String held = song;
        songEnd = clock.schedule(() -> {
            synchronized (this) {
                if (playing && held.equals(song)) {
                    stopMoving();
                    reportTime("end");
                    song = null;
                }
            }
        }, songMillis - position, TimeUnit.MILLISECONDS);
    }

    private void stopMoving() {
        if (!playing) {
            return;
        }
        position = position();
        playing = false;
        songEnd.cancel(false);
    }

    private void reportTime(String what) {
        JsonObject out = new JsonObject();
        out.addProperty("time", position());
        out.addProperty("status", what);
        out.addProperty("songId", song);
        publish("torvofen/ctrl/" + controller + "/play_time", out.toString(), false);
    }

    private void setStatus(String value) {
        log(value);
        status = value;
        publish(statusTopic(), new String(statusJson(value), StandardCharsets.UTF_8), true);
    }

    private String statusTopic() {
        return "torvofen/status/muro/" + sn + "/device_status";
    }

    private static byte[] statusJson(String value) {
        return ("{\"device_status\":\"" + value + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private void publish(String topic, String json, boolean retained) {
        try {
            client.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, retained);
        } catch (MqttException e) {
            log("could not publish on " + topic + ": " + e);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void log(String line) {
        System.out.println("[box " + sn + "] " + line);
    }
}
