package testsupport;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The host's part that a device's system does when it starts the app's process and Robolectric
 * doesn't: before the application's onCreate it creates the content providers that the manifest
 * declares, highest initOrder first (the Facebook SDK and Firebase start from theirs), and it
 * brings up the device's Google Play services (HostPlayServices). Registered for every test in
 * robolectric.properties.
 */
@Implements(value = Instrumentation.class, isInAndroidSdk = false)
public class HostProviders extends ShadowInstrumentation {
    @RealObject
    private Instrumentation instrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        HostPlayServices.install(app);
        // A new process: no file provider has read its paths yet (they name this run's data dir).
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo provider) -> -provider.initOrder));
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(app, info);
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Reflector.reflector(InstrumentationDirect.class, instrumentation).callApplicationOnCreate(app);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationDirect {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
