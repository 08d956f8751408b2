package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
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
 * Test helpers: the stand-in backend and music boxes, a fresh repository, waiting on the main
 * looper, and the signed-in start.
 */
public final class TestBackend {
    private static BackendServer server;
    private static MusicBoxes boxes;
    private static org.robolectric.android.controller.ActivityController<HomeActivity> home;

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
            boxes = MusicBoxes.start(server);
            // Retrofit answers on the main thread only on a Dalvik VM, as on a device; the
            // Robolectric host runs on a JVM that says otherwise.
            System.setProperty("java.vm.name", "Dalvik");
        }
        // Set on every call: a test class run in another Robolectric sandbox (another graphics
        // mode) has its own stand-ins and settings, which the next class here sets back.
        System.setProperty("muro.apiBaseUrl", server.baseUrl());
        System.setProperty("muro.mqttUri", boxes.brokerUri());
        System.setProperty("muro.deviceUrl", boxes.pairingUrl());
        System.setProperty("muro.maintenanceUrl", server.baseUrl() + "maintenance/");
        return server;
    }

    public static MusicBoxes boxes() throws Exception {
        server();
        return boxes;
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
        MuroRepository repository = newRepository(org.robolectric.RuntimeEnvironment.getApplication());
        signUp(repository, name + System.nanoTime() + "@example.test", "secret1");
        String deviceSn = "SN" + System.nanoTime();
        AtomicReference<String> bound = new AtomicReference<>();
        repository.updateDeviceSn(deviceSn, answer(bound));
        if (!"ok".equals(await(bound))) {
            throw new AssertionError(bound.get());
        }
        return deviceSn;
    }

    /** Lets the main looper and the app's background threads run for about that long. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }

    /** Runs the main looper until the activity starts another, for at most ten seconds; returns its intent. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(50);
        }
        throw new AssertionError("no activity started within ten seconds");
    }

    /** Starts the app as its launcher does and follows the welcome screen to the signed-in user's home. */
    public static HomeActivity startHome() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = nextStarted(welcome);
        if (!HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the welcome screen opened " + next);
        }
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return home.get();
    }

    /**
     * The user is back on the home screen from one it opened, which has closed: home shows again,
     * after it got that screen's result when it started it for one (the screen is given then).
     */
    public static void backHome(Activity closed) throws InterruptedException {
        home.pause();
        if (closed != null) {
            HomeScreen.returnResult(closed, home.get());
        }
        home.resume();
    }

    /** Signs the app out as the user does: the stored user and profile are deleted. */
    public static void signOut(MuroRepository repository) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        repository.logout(answer(done));
        if (!"ok".equals(await(done))) {
            throw new AssertionError(done.get());
        }
    }

    /** An action's callback that sets "ok", or the failure's message. */
    public static app.muro2.TalreVexApi.ActionCallback answer(AtomicReference<String> result) {
        return new app.muro2.TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailure(String message) {
                result.set("fail: " + message);
            }
        };
    }

    /**
     * Registers and activates a new account through the app's repository; activation signs in.
     * The app is signed out first, as it is when a user signs up: nothing of an earlier user stays.
     */
    public static User signUp(MuroRepository repository, String mail, String password) throws Exception {
        signOut(repository);
        AtomicReference<String> created = new AtomicReference<>();
        repository.createAccount(mail, password, "en", "US", answer(created));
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

    /** The signed-in user's profile as the backend has it, read through the app's repository. */
    public static com.torvofen.muro.talrevex.api.UserProfile userProfile(MuroRepository repository) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        repository.getUserProfile(true, new app.muro2.TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(com.torvofen.muro.talrevex.api.UserProfile profile) {
                result.set(profile);
            }

            @Override
            public void onFailure(String message) {
                result.set(message);
            }
        });
        if (!(await(result) instanceof com.torvofen.muro.talrevex.api.UserProfile)) {
            throw new AssertionError(result.get());
        }
        return (com.torvofen.muro.talrevex.api.UserProfile) result.get();
    }

    /** Gives the signed-in user that name through the app's name check, which takes a free name. */
    public static void name(MuroRepository repository, String name) throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        repository.checkUserName(name, new app.muro2.TalreVexApi.UserNameCallback() {
            @Override
            public void onSuccess() {
                done.set("ok");
            }

            @Override
            public void onTaken() {
                done.set("taken");
            }

            @Override
            public void onFailure(String message) {
                done.set(message);
            }
        });
        if (!"ok".equals(await(done))) {
            throw new AssertionError(done.get());
        }
    }
}
