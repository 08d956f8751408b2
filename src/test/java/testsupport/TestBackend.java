package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.muro2.MuroRepository;
import app.muro2.User;
import app.styles.RepositoryProvider;
import app.styles.ViewModelFactory;
import backend.BackendServer;
import musicbox.MusicBoxes;

/**
 * Test helpers: the stand-in backend and music boxes, a fresh repository, and waiting on the main
 * looper.
 */
public final class TestBackend {
    private static BackendServer server;
    private static MusicBoxes boxes;

    private TestBackend() {
    }

    /**
     * One stand-in backend for the whole test run, with the music boxes and their broker joined to
     * it. The app reads its host settings once, when it starts, so a test class calls this from
     * @BeforeClass, before Robolectric creates the app.
     */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("muro.apiBaseUrl", server.baseUrl());
            boxes = MusicBoxes.start(server);
            System.setProperty("muro.mqttUri", boxes.brokerUri());
            System.setProperty("muro.deviceUrl", boxes.pairingUrl());
            // Retrofit answers on the main thread only on a Dalvik VM, as on a device; the
            // Robolectric host runs on a JVM that says otherwise.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    public static MusicBoxes boxes() throws Exception {
        server();
        return boxes;
    }

    /**
     * Creates the content providers a device starts with the app and Robolectric doesn't: the
     * Facebook SDK's, which the sign-out paths need.
     */
    public static void startProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    /**
     * Drops the process's repository and its local data source (which holds the database of the
     * test it was made in), as a cold start does, and builds them anew. What the data source was
     * still writing lands first, as it does before a process ends.
     */
    public static MuroRepository newRepository(Context context) throws Exception {
        Field field = RepositoryProvider.class.getDeclaredField("muroRepository");
        field.setAccessible(true);
        field.set(null, null);
        app.data.UserLocalDataSource local = app.data.UserLocalDataSource.getInstance();
        if (local != null) {
            java.util.concurrent.CountDownLatch written = new java.util.concurrent.CountDownLatch(1);
            ((app.adapter.AppExecutors) ReflectionHelpers.getField(local, "appExecutors")).getDiskIO().execute(written::countDown);
            written.await(10, java.util.concurrent.TimeUnit.SECONDS);
            app.data.UserLocalDataSource.setInstance(null);
        }
        ViewModelFactory.setInstance(null);
        return RepositoryProvider.Companion.getInstance(context);
    }

    /** Runs the main looper until the value is set, for at most ten seconds. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within ten seconds");
            }
            Thread.sleep(5);
        }
        return result.get();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time (the stand-ins answer in real
     * time), until the condition holds; fails after the given seconds.
     */
    public static void until(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        long last = System.currentTimeMillis(), end = last + seconds * 1000L;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (last > end) {
                throw new AssertionError("not so within " + seconds + " seconds");
            }
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
        }
    }

    /**
     * A new user, signed up and in through the app's repository, with a new box bound through the
     * app's own call: the box stand-in starts it, online. Returns the box's serial number.
     */
    public static String signUpWithBox(String name) throws Exception {
        startProviders();
        MuroRepository repository = newRepository(org.robolectric.RuntimeEnvironment.getApplication());
        signUp(repository, name + System.nanoTime() + "@example.test", "secret1");
        String deviceSn = "SN" + System.nanoTime();
        AtomicReference<String> bound = new AtomicReference<>();
        repository.updateDeviceSn(deviceSn, new app.muro2.TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                bound.set("ok");
            }

            @Override
            public void onFailure(String message) {
                bound.set("fail: " + message);
            }
        });
        if (!"ok".equals(await(bound))) {
            throw new AssertionError(bound.get());
        }
        return deviceSn;
    }

    /** Starts the app from its launcher screen for the signed-in user, who lands on the home screen. */
    public static com.torvofen.muro.talrevex.home.HomeActivity startHome() throws Exception {
        android.app.Activity welcome = org.robolectric.Robolectric.buildActivity(com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity.class).setup().get();
        android.content.Intent[] next = new android.content.Intent[1];
        until(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null, 10);
        return org.robolectric.Robolectric.buildActivity(com.torvofen.muro.talrevex.home.HomeActivity.class, next[0]).setup().get();
    }

    /** Lets the main looper and the app's background threads run for about that long. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }

    /** Registers and activates a new account through the app's repository; activation signs in. */
    public static User signUp(MuroRepository repository, String mail, String password) throws Exception {
        AtomicReference<String> created = new AtomicReference<>();
        repository.createAccount(mail, password, "en", "US", new app.muro2.TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                created.set("ok");
            }

            @Override
            public void onFailure(String message) {
                created.set("fail: " + message);
            }
        });
        if (!"ok".equals(await(created))) {
            throw new AssertionError(created.get());
        }
        AtomicReference<Object> user = new AtomicReference<>();
        repository.activateAccount(server().activationCode(mail), mail, password, new app.muro2.TalreVexApi.LoginCallback() {
            @Override
            public void onSuccess(User signedIn) {
                user.set(signedIn);
            }

            @Override
            public void onFailure(String message) {
                user.set("fail: " + message);
            }
        });
        if (!(await(user) instanceof User)) {
            throw new AssertionError(user.get());
        }
        return (User) user.get();
    }
}
