/*
 * Stand-in for the web socket of a music box in pairing mode (the app's muro.deviceUrl), a device
 * these machines lack. Written from api/MuroWebSocket.kt: one exchange per connection, the app's
 * JSON in a text or binary frame, the answer in a text frame, the app's close frame answered with
 * its own. The served okhttp mockwebserver does the web-socket part, on 127.0.0.1.
 *
 *   {"ctrl_id","jwt"}                  -> {"nid":"<SN>","name":"<model>"}
 *   {"action":"scan"}                  -> {"ap":[{"ssid","security","rssi"},...]}, the networks around
 *   {"ssid","security","password"}     -> {"action":"reboot"}; the box restarts, joins that network
 *                                         if the password fits, and goes online on the broker
 */
package musicbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

final class PairingSocket {
    /** The Wi-Fi networks around the box: name, security, signal (dBm) and the password that joins it. */
    static final String[][] NETWORKS = {{"Home", "WPA2-PSK", "-48", "home-secret"}, {"Cafe", "Open", "-71", ""}};
    static final long REBOOT_MILLIS = 1_000L;

    private final MusicBoxes boxes;
    private final MockWebServer server = new MockWebServer();
    /** The box in pairing mode; null when none is. */
    private String sn;
    private String model;

    PairingSocket(MusicBoxes boxes) throws IOException {
        this.boxes = boxes;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (PairingSocket.this) {
                    if (sn == null || !"/pair".equals(request.getPath())) {
                        return new MockResponse().setResponseCode(404);
                    }
                }
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        answer(webSocket, text);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        answer(webSocket, bytes.utf8());
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        log("connection failed: " + t);
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/pair";
    }

    synchronized void waitFor(String sn, String model) {
        this.sn = sn;
        this.model = model;
    }

    private synchronized void answer(WebSocket webSocket, String text) {
        log("app: " + text.replaceAll("\"jwt\":\"[^\"]*\"", "\"jwt\":\"...\""));
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject out = new JsonObject();
        if (sn == null) {
            return;
        } else if (in.has("ctrl_id") && in.has("jwt")) {
            out.addProperty("nid", sn);
            out.addProperty("name", model);
        } else if (in.has("action") && "scan".equals(in.get("action").getAsString())) {
            JsonArray aps = new JsonArray();
            for (String[] network : NETWORKS) {
                JsonObject ap = new JsonObject();
                ap.addProperty("ssid", network[0]);
                ap.addProperty("security", network[1]);
                ap.addProperty("rssi", Integer.parseInt(network[2]));
                aps.add(ap);
            }
            out.add("ap", aps);
        } else if (in.has("ssid")) {
            out.addProperty("action", "reboot");
            reboot(in.get("ssid").getAsString(), in.has("password") && !in.get("password").isJsonNull() ? in.get("password").getAsString() : "");
        } else {
            return;
        }
        webSocket.send(out.toString());
    }

    /** Leaves pairing mode; after the restart the box is on the network if the password fits. */
    private void reboot(String ssid, String password) {
        String box = sn;
        sn = null;
        boolean fits = false;
        for (String[] network : NETWORKS) {
            fits |= network[0].equals(ssid) && ("Open".equals(network[1]) || network[3].equals(password));
        }
        if (!fits) {
            log("box " + box + " can't join " + ssid + ": it stays offline");
            return;
        }
        boxes.clock().schedule(() -> boxes.joined(box, ssid), REBOOT_MILLIS, TimeUnit.MILLISECONDS);
    }

    private static void log(String line) {
        System.out.println("[pairing] " + line);
    }
}
