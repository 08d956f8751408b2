package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.muro2.MuroRepository;
import app.muro2.User;
import app.styles.RepositoryProvider;
import app.styles.ViewModelFactory;
import backend.BackendServer;

/** Test helpers: the stand-in backend, a fresh repository, and waiting on the main looper. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * One stand-in backend for the whole test run. The app reads its API setting once, when it
     * starts, so a test class calls this from @BeforeClass, before Robolectric creates the app.
     */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("muro.apiBaseUrl", server.baseUrl());
            // Retrofit answers on the main thread only on a Dalvik VM, as on a device; the
            // Robolectric host runs on a JVM that says otherwise.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /**
     * Creates the content providers a device starts with the app and Robolectric doesn't: the
     * Facebook SDK's, which the sign-out paths need.
     */
    public static void startProviders() {
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    /** Drops the process's repository, as a cold start does, and builds it anew. */
    public static MuroRepository newRepository(Context context) throws Exception {
        Field field = RepositoryProvider.class.getDeclaredField("muroRepository");
        field.setAccessible(true);
        field.set(null, null);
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
        String code = server().activationCode(mail);
        Object user = signIn(callback -> repository.activateAccount(code, mail, password, callback));
        if (!(user instanceof User)) {
            throw new AssertionError(user);
        }
        return (User) user;
    }

    /** Runs one of the repository's sign-in calls: gives the user, or "fail: " and the message. */
    public static Object signIn(java.util.function.Consumer<app.muro2.TalreVexApi.LoginCallback> call) throws InterruptedException {
        AtomicReference<Object> user = new AtomicReference<>();
        call.accept(new app.muro2.TalreVexApi.LoginCallback() {
            @Override
            public void onSuccess(User signedIn) {
                user.set(signedIn);
            }

            @Override
            public void onFailure(String message) {
                user.set("fail: " + message);
            }
        });
        return await(user);
    }
}
