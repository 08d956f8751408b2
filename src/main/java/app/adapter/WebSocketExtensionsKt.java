/*
 * Sends a string as a UTF-8 binary message and closes a WebSocket with the normal-closure code
 * 1000.
 */
package app.adapter;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

import okhttp3.WebSocket;

public final class WebSocketExtensionsKt {
    public static final boolean sendText(WebSocket webSocket, String msg) {
        return webSocket.send(ByteString.encodeString(msg, StandardCharsets.UTF_8));
    }

    public static final boolean closeNormally(WebSocket webSocket) {
        // 1000 is the WebSocket normal-closure status, and no reason text is sent.
        return webSocket.close(1000, null);
    }
}
