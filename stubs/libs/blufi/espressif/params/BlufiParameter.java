// Stand-in written for this project from the app's calls, for the Espressif BluFi library
// (blufi.espressif), which no registry serves. See blufi.espressif.BlufiClient.
package blufi.espressif.params;

import java.util.UUID;

/** The notification characteristic and its descriptor the app compares GATT writes against. */
public final class BlufiParameter {
    /** The stand-in's own value: no device is reached, so nothing ever matches it. */
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /** The standard client characteristic configuration descriptor. */
    public static final UUID UUID_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BlufiParameter() {
    }
}
