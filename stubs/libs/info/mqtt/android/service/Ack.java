// Replacement written for this project from the app's calls, standing in for the MQTT Android
// service client library (info.mqtt.android.service), which no registry serves.
package info.mqtt.android.service;

/**
 * How received messages are acknowledged. AUTO_ACK: a message counts as handled once it has been
 * handed to the app's callback.
 */
public enum Ack {
    AUTO_ACK
}
