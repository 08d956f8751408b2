// Stand-in written for this project from the app's calls, for the Espressif BluFi library
// (blufi.espressif), which no registry serves. Plain stand-in: there is no device to reach here, so
// every request is answered through the BlufiCallback as a failure, as if no device answered.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A BluFi connection to one device. Answers arrive on the main thread. */
public class BlufiClient {
    /** Reported by connect(): no device answered. The app closes the client on this code. */
    private static final int CODE_NO_DEVICE = -4000;
    /** Status of a request that no device answered. */
    private static final int STATUS_FAILED = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BlufiCallback blufiCallback;
    private boolean closed;

    public BlufiClient(Context context, BluetoothDevice device) {
    }

    /** Kept only; no GATT connection is ever made, so it is never called. */
    public void setGattCallback(BluetoothGattCallback callback) {
    }

    public void setBlufiCallback(BlufiCallback callback) {
        this.blufiCallback = callback;
    }

    public void setGattWriteTimeout(long timeout) {
    }

    public void setPostPackageLengthLimit(int lengthLimit) {
    }

    public void connect() {
        post(() -> blufiCallback.onError(this, CODE_NO_DEVICE));
    }

    public void negotiateSecurity() {
        post(() -> blufiCallback.onNegotiateSecurityResult(this, STATUS_FAILED));
    }

    public void postCustomData(byte[] data) {
        post(() -> blufiCallback.onPostCustomDataResult(this, STATUS_FAILED, data));
    }

    /** After close() nothing more is reported. */
    public void close() {
        closed = true;
    }

    private void post(Runnable answer) {
        mainHandler.post(() -> {
            if (!closed && blufiCallback != null) {
                answer.run();
            }
        });
    }
}
