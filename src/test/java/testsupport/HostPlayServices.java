package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The host's part that a device's Google Play services do for the app's push messages: the
 * Firebase messaging library asks their register service for this install's token, and the
 * service answers with a token made for the install (its Firebase installation id) and sender.
 * Nothing is sent anywhere; HostProviders brings it up with each app start.
 */
final class HostPlayServices {
    private static final String PACKAGE = "com.google.android.gms";

    private HostPlayServices() {
    }

    static void install(Application app) {
        PackageInfo services = new PackageInfo();
        services.packageName = PACKAGE;
        services.versionCode = 220000000;
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = PACKAGE;
        services.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        services.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(services);
        Messenger register = new Messenger(new Handler(Looper.getMainLooper(), HostPlayServices::answer));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(PACKAGE),
                new ComponentName(PACKAGE, PACKAGE + ".iid.RegisterService"), register.getBinder());
    }

    /** One request of the messaging library: its "data" bundle names the install and the sender. */
    private static boolean answer(Message request) {
        Bundle asked = request.getData().getBundle("data");
        if (request.replyTo == null || asked == null) {
            return true;
        }
        Bundle token = new Bundle();
        token.putString("registration_id", asked.getString("appid") + ":" + asked.getString("sender") + "-host");
        Bundle data = new Bundle();
        data.putBundle("data", token);
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        reply.setData(data);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
