// Replacement written for this project from the app's calls, standing in for the MQTT Android
// service client library (info.mqtt.android.service), which no registry serves. The MQTT work is
// done by paho's MqttAsyncClient; callbacks and action listeners are posted to the main thread.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private static final String TAG = "MqttAndroidClient";

    private final String serverURI;
    private final String clientId;
    private final Handler mainHandler;
    private MqttCallback callback;
    // Replaced by the first connect after unregisterResources, which registers again; only the
    // current client's callbacks reach the app.
    private volatile MqttAsyncClient client;
    // Cleared by unregisterResources: from then on nothing more is delivered to the app.
    private volatile boolean delivering = true;

    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        mainHandler = new Handler(context.getMainLooper());
        this.serverURI = serverURI;
        this.clientId = clientId;
        client = newClient();
    }

    private MqttAsyncClient newClient() {
        try {
            return new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
        MqttAsyncClient from = client;
        from.setCallback(callback == null ? null : new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    post(from, () -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                post(from, () -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                post(from, () -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        Log.e(TAG, "messageArrived failed", e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                post(from, () -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        if (!delivering) { // registers again after unregisterResources, on a new client
            client = newClient();
            setCallback(this.callback);
            delivering = true;
        }
        return client.connect(options, userContext, onMain(callback));
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return client.subscribe(topic, qos);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.subscribe(topic, qos, userContext, onMain(callback));
    }

    public IMqttToken unsubscribe(String[] topics) throws MqttException {
        return client.unsubscribe(topics);
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained,
                                      Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, payload, qos, retained, userContext, onMain(callback));
    }

    /** Failures (for example when not connected) are logged, not thrown. */
    public IMqttToken disconnect() {
        try {
            return client.disconnect();
        } catch (MqttException e) {
            Log.w(TAG, "disconnect: " + e);
            return null;
        }
    }

    /** A failure to start the disconnect is reported to callback.onFailure. */
    public IMqttToken disconnect(Object userContext, IMqttActionListener callback) {
        IMqttActionListener listener = onMain(callback);
        try {
            return client.disconnect(userContext, listener);
        } catch (MqttException e) {
            if (listener != null) {
                listener.onFailure(null, e);
            }
            return null;
        }
    }

    /**
     * Stops delivering callbacks to the app and releases the client's resources when it is
     * disconnected already; a later connect registers again.
     */
    public void unregisterResources() {
        delivering = false;
        try {
            client.close();
        } catch (MqttException e) {
            Log.w(TAG, "unregisterResources: " + e);
        }
    }

    private IMqttActionListener onMain(IMqttActionListener callback) {
        if (callback == null) {
            return null;
        }
        MqttAsyncClient from = client;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                post(from, () -> callback.onSuccess(asyncActionToken));
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                post(from, () -> callback.onFailure(asyncActionToken, exception));
            }
        };
    }

    private void post(MqttAsyncClient from, Runnable r) {
        mainHandler.post(() -> {
            if (delivering && from == client) {
                r.run();
            }
        });
    }
}
