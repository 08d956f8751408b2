/*
 * Models player commands as a closed set of event types: Play, Pause, Stop, Seek and Release. The
 * private constructor keeps subclasses inside this class, and the marker constructor gives the
 * nested types access to it.
 */
package app.mqtt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlayerEvent {
    private PlayerEvent() {
    }

    public PlayerEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Play extends PlayerEvent {
        public Play() {
            super(null);
        }
    }

    public static final class Pause extends PlayerEvent {
        public Pause() {
            super(null);
        }
    }

    public static final class Stop extends PlayerEvent {
        public Stop() {
            super(null);
        }
    }

    /**
     * Seek carries no target position of its own.
     */
    public static final class Seek extends PlayerEvent {
        public Seek() {
            super(null);
        }
    }

    public static final class Release extends PlayerEvent {
        /**
         * Release is a single shared instance, while the other commands are created anew each
         * time.
         */
        public static final PlayerEvent.Release INSTANCE = new PlayerEvent.Release();

        private Release() {
            super(null);
        }
    }
}
