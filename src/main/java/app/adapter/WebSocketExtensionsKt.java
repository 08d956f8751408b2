package app.adapter;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

import ue.f0_2;

public final class WebSocketExtensionsKt {
    public static final boolean sendText(f0_2 webSocket, String msg) {
        // The text is encoded as UTF-8 bytes before it is handed on.
        return webSocket.a(ByteString.encodeString(msg, StandardCharsets.UTF_8));
    }

    public static final boolean closeNormally(f0_2 webSocket) {
        // 1000 is the WebSocket normal-closure status; the reason is null.
        return webSocket.close(1000, null);
    }
}
