/*
 * Stand-in for the music boxes and their MQTT service, which these machines lack: the served
 * moquette broker on 127.0.0.1 (any free port), one box (MusicBox) per serial number bound on the
 * stand-in backend, and the box in pairing mode with its web socket (PairingSocket). Joined to the
 * backend as real boxes are to their service: it hears of bound devices and started firmware
 * updates, and a box reports a finished update. Not the real service.
 *
 * From a test:  MusicBoxes boxes = MusicBoxes.start(backend);  point muro.mqttUri at
 * boxes.brokerUri() and muro.deviceUrl at boxes.pairingUrl();  boxes.box(sn).playState();
 */
package musicbox;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import backend.BackendServer;

public final class MusicBoxes implements BackendServer.Boxes {
    private final Server broker;
    private final BackendServer backend;
    private final PairingSocket pairing;
    /** The boxes' one thread: commands are answered in the order they came, and songs end on it. */
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "music-box-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, MusicBox> boxes = new HashMap<>();

    private MusicBoxes(Server broker, BackendServer backend) throws IOException {
        this.broker = broker;
        this.backend = backend;
        this.pairing = new PairingSocket(this);
    }

    public static MusicBoxes start(BackendServer backend) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        // the broker would report to its maker's host otherwise; nothing here leaves this machine
        config.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        MusicBoxes boxes = new MusicBoxes(broker, backend);
        backend.joinBoxes(boxes);
        System.out.println("[boxes] broker on " + boxes.brokerUri() + ", pairing at " + boxes.pairingUrl());
        return boxes;
    }

    public String brokerUri() {
        return "tcp://127.0.0.1:" + broker.getPort();
    }

    /** The web socket of the box in pairing mode (the app's setting muro.deviceUrl). */
    public String pairingUrl() {
        return pairing.url();
    }

    /** The box with this serial number; null when there is none. */
    public synchronized MusicBox box(String sn) {
        return boxes.get(sn);
    }

    /**
     * A new box with this serial number and model, in pairing mode: off the broker, waiting at
     * pairingUrl() for the Wi-Fi it should join.
     */
    public synchronized MusicBox pairingMode(String sn, String model) {
        MusicBox box = new MusicBox(sn, brokerUri(), backend, clock);
        boxes.put(sn, box);
        pairing.waitFor(sn, model);
        return box;
    }

    /** A box that joined a Wi-Fi network starts on it and goes online. */
    void joined(String sn, String ssid) {
        try {
            box(sn).goOnline(ssid);
        } catch (MqttException e) {
            System.out.println("[boxes] box " + sn + " could not reach the broker: " + e);
        }
    }

    @Override
    public synchronized String bound(String sn) {
        if (!boxes.containsKey(sn)) { // a box bound without pairing here: it is on the home network already
            boxes.put(sn, new MusicBox(sn, brokerUri(), backend, clock));
            joined(sn, PairingSocket.NETWORKS[0][0]);
        }
        return boxes.get(sn).wifi();
    }

    @Override
    public void updateStarted(String sn, String version) {
        MusicBox box = box(sn);
        if (box != null) {
            box.startUpdate(version);
        }
    }

    ScheduledExecutorService clock() {
        return clock;
    }
}
