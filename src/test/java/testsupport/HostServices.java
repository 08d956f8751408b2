package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The host's part that a device's system does for the app's own services: a service is created
 * when the app first binds or starts it (by its name, or by an action its manifest entry takes),
 * on the main thread, binding hands its binder to the connection, and a start runs its
 * onStartCommand. Registered for every test in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostServices extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static final Set<ComponentName> bound = new HashSet<>();
    private static int startId;
    /** The application these services belong to: each test starts a new one. */
    private static Application owner;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = component(intent);
        if (component != null && Looper.myLooper() != Looper.getMainLooper()) {
            // bound from another thread: the service is made and bound on the app's main thread
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        ServiceController<? extends Service> service = running(intent);
        if (service != null && bound.add(component)) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    component, service.get().onBind(intent));
        }
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        ServiceController<? extends Service> service = running(intent);
        if (service != null) {
            service.get().onStartCommand(intent, 0, ++startId);
        }
        return name;
    }

    /** The app's own service that the intent names, or that its action finds in the app's package; else null. */
    private static ComponentName component(Intent intent) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        ComponentName component = intent.getComponent();
        if (component == null && app.equals(intent.getPackage())) {
            ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            component = found == null ? null : new ComponentName(app, found.serviceInfo.name);
        }
        return component == null || !component.getPackageName().equals(app) ? null : component;
    }

    /** The running instance of the app's service that the intent names or finds, created on first use. */
    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> running(Intent intent) {
        ComponentName component = component(intent);
        Application app = RuntimeEnvironment.getApplication();
        if (owner != app) {
            owner = app;
            services.clear();
            bound.clear();
            startId = 0;
        }
        if (component == null) {
            return null;
        }
        ServiceController<? extends Service> service = services.get(component.getClassName());
        if (service == null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Kept before it is created: creating runs the main looper, and a bind waiting there
            // joins this instance, as on a device, rather than creating a second one.
            services.put(component.getClassName(), service);
            service.create();
        }
        return service;
    }

    /** The instances of the last test's app's services that still run. */
    static Iterable<ServiceController<? extends Service>> all() {
        return services.values();
    }

    /** The running instance of the app's service of that class, or null while none runs. */
    public static <T extends Service> T running(Class<T> type) {
        ServiceController<? extends Service> service = owner == RuntimeEnvironment.getApplication() ? services.get(type.getName()) : null;
        return service == null ? null : type.cast(service.get());
    }

}
