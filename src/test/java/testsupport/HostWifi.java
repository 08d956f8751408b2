package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;

/**
 * The phone's Wi-Fi as a device's system runs it and Robolectric doesn't: joining a configured
 * network, or losing it, is told to the apps' network callbacks.
 */
public final class HostWifi {
    private static Network current;

    private HostWifi() {
    }

    /** The phone joins the configured network of this name. */
    public static void join(String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = context.getSystemService(WifiManager.class);
        int id = -1;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            id = config.SSID.equals("\"" + ssid + "\"") ? config.networkId : id;
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);
        current = ShadowNetwork.newInstance(100 + id);
        for (ConnectivityManager.NetworkCallback callback : callbacks()) {
            callback.onAvailable(current);
        }
    }

    /** The network the phone is on goes away (the box restarts and its access point with it). */
    public static void lose() {
        Network lost = current;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        for (ConnectivityManager.NetworkCallback callback : callbacks()) {
            callback.onLost(lost);
        }
    }

    private static ArrayList<ConnectivityManager.NetworkCallback> callbacks() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        return new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks());
    }
}
