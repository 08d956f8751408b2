/*
 * Stands in for the device's media session service: createSession gives each new session a
 * SessionRecord that holds the session's state and two in-process proxy binders over it, an
 * ISession for the session side and an ISessionController for controllers. Session-side setters
 * store a value and push it by reflection to every controller callback registered so far, while
 * controller getters read the stored values. Other controller calls are renamed and forwarded to
 * the session's callback. A controller gets events only after registerCallback; anything set
 * earlier reaches it only through the getters.
 */
package testsupport;

import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part that a device's media session service does: each media session of the app gets
 * a session record, and every controller of the session's token talks to that record. Transport
 * controls, commands and custom actions reach the session's callback; the state, metadata, queue,
 * flags, extras and events the session sets come back to the controllers and their callbacks.
 * Registered for every test in robolectric.properties, with {@link HostMediaController}.
 */
@Implements(value = MediaSessionManager.class, isInAndroidSdk = false)
public class HostMediaSessions extends ShadowMediaSessionManager {

    @Implementation
    protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
        // The record is kept alive only by the binders it hands out; the controller binder is
        // reached later through the session's getController.
        return new SessionRecord(callback, tag).session;
    }

    /** What the system keeps of one session, and the two binders that reach it. */
    private static final class SessionRecord {
        private final ISessionCallback callback;
        private final String tag;
        /**
         * Callbacks in the order they registered, which is also the order notifications reach
         * them.
         */
        private final List<ISessionControllerCallback> controllers = new ArrayList<>();
        private final ISession session;
        private final ISessionController controller;
        /**
         * Zero or null until the session sets them; the controller getters answer these raw
         * values.
         */
        private long flags;
        private int ratingType;
        private PlaybackState state;
        private MediaMetadata metadata;
        private ParceledListSlice<?> queue;
        private CharSequence queueTitle;
        private Bundle extras;
        private android.app.PendingIntent launchIntent;

        SessionRecord(ISessionCallback callback, String tag) {
            this.callback = callback;
            this.tag = tag;
            // Both handlers are bound to this record, so what the session sets is exactly what its
            // controllers read.
            session = binder(ISession.class, this::onSession);
            controller = binder(ISessionController.class, this::onController);
        }

        private Object onSession(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setFlags":
                    // The setter's int arrives boxed as an Integer and is widened into the long
                    // field.
                    flags = (Integer) args[0];
                    return null;
                case "setRatingType":
                    ratingType = (Integer) args[0];
                    return null;
                case "setLaunchPendingIntent":
                    launchIntent = (android.app.PendingIntent) args[0];
                    return null;
                case "setPlaybackState":
                    state = (PlaybackState) args[0];
                    notifyControllers("onPlaybackStateChanged", state);
                    return null;
                case "setMetadata":
                    metadata = (MediaMetadata) args[0];
                    notifyControllers("onMetadataChanged", metadata);
                    return null;
                case "resetQueue":
                    queue = null;
                    // The cast passes one null argument; a bare null would become the varargs
                    // array itself, and invoke would then get no arguments.
                    notifyControllers("onQueueChanged", (Object) null);
                    return null;
                case "getBinderForSetQueue":
                    // The session writes its queue items into this binder; once the list is
                    // complete, it is stored and relayed like any other change.
                    return new ParcelableListBinder<>(MediaSession.QueueItem.class, items -> {
                        queue = new ParceledListSlice<>(items);
                        notifyControllers("onQueueChanged", queue);
                    });
                case "setQueueTitle":
                    queueTitle = (CharSequence) args[0];
                    notifyControllers("onQueueTitleChanged", queueTitle);
                    return null;
                case "setExtras":
                    extras = (Bundle) args[0];
                    notifyControllers("onExtrasChanged", extras);
                    return null;
                case "sendEvent":
                    notifyControllers("onEvent", args[0], args[1]);
                    return null;
                case "destroySession":
                    // Controllers hear of the end first; clearing the list afterwards means no
                    // later event reaches them.
                    notifyControllers("onSessionDestroyed");
                    controllers.clear();
                    return null;
                default:
                    return null;
            }
        }

        private Object onController(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "registerCallback":
                    // The callback is the call's second argument.
                    controllers.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    // Matched by binder identity rather than by the proxy object, since the same
                    // callback can arrive wrapped in a different object.
                    controllers.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "getPackageName":
                    return RuntimeEnvironment.getApplication().getPackageName();
                case "getTag":
                    return tag;
                case "getFlags":
                    return flags;
                case "getRatingType":
                    return ratingType;
                case "getPlaybackState":
                    return state;
                case "getMetadata":
                    return metadata;
                case "getQueue":
                    return queue;
                case "getQueueTitle":
                    return queueTitle;
                case "getExtras":
                    return extras;
                case "getLaunchPendingIntent":
                    return launchIntent;
                case "sendMediaButton":
                    // Media buttons are answered false and reach no callback.
                    return false;
                default:
                    // Every remaining call (play, pause, commands, custom actions) is a request
                    // for the session.
                    toSession(method, args);
                    return null;
            }
        }

        /**
         * A controller's request reaches the session's callback as the system hands it on: play
         * becomes onPlay, sendCommand onCommand, skipToQueueItem onSkipToTrack, with the caller's
         * package, pid and uid in front of the request's own arguments.
         */
        private void toSession(Method request, Object[] args) throws Exception {
            // For example, "sendCommand" becomes "Command" and then "onCommand", "play" becomes
            // "onPlay", and "skipToQueueItem" becomes "SkipToTrack" and then "onSkipToTrack".
            String name = request.getName().replaceFirst("^send", "");
            name = "skipToQueueItem".equals(name) ? "SkipToTrack" : name;
            name = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            // Needs at least one argument, the caller's package, in args[0]; a request with three
            // arguments becomes five: package, pid, uid, then the other two.
            Object[] callArgs = new Object[args.length + 2];
            callArgs[0] = args[0];
            callArgs[1] = Process.myPid();
            callArgs[2] = Process.myUid();
            System.arraycopy(args, 1, callArgs, 3, args.length - 1);
            // Matching on the argument count as well as the name picks the right overload; if
            // nothing matches, the request is dropped without error.
            for (Method method : ISessionCallback.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == callArgs.length) {
                    method.invoke(callback, callArgs);
                    return;
                }
            }
        }

        private void notifyControllers(String event, Object... args) {
            // Iterates over a copy, so a listener that registers or unregisters while being
            // notified can't disturb the loop.
            for (ISessionControllerCallback listener : new ArrayList<>(controllers)) {
                for (Method method : ISessionControllerCallback.class.getMethods()) {
                    if (method.getName().equals(event)) {
                        try {
                            method.invoke(listener, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * The shared shape of onSession and onController, so binder can wrap either one.
     */
    private interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }

    /** An in-process binder of the interface, answered by the handler. */
    private static <T extends IInterface> T binder(Class<T> type, Handler handler) {
        // Attaching the proxy as the binder's local interface makes queryLocalInterface on
        // asBinder() return the same proxy, so in-process callers never parcel anything.
        Binder binder = new Binder();
        T proxy = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            // Object's own methods are answered by identity so proxies behave in lists and
            // comparisons; sent to the handler, they would get null back.
            if (method.getName().equals("equals")) {
                return self == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(self);
            }
            if (method.getName().equals("toString")) {
                return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(self));
            }
            try {
                // Proxy passes null for methods that take no parameters; an empty array lets the
                // handlers index args the same way every time.
                return handler.handle(method, args == null ? new Object[0] : args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception from toSession's reflective call, so the caller sees the
                // session callback's own exception.
                throw e.getCause();
            }
        }));
        binder.attachInterface(proxy, type.getName());
        return proxy;
    }
}
