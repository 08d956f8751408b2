/*
 * A closed set of playback signals, one singleton per kind, compared by identity or by instanceof.
 */
package app.mqtt;

public abstract class PlaybackSignal {

    /**
     * This constructor is private, so only the nested classes below can extend the type and the
     * set of signals stays fixed at six.
     */
    private PlaybackSignal() {
    }

    public static final class Init extends PlaybackSignal {
        /**
         * Init and each signal below it can be reached only through its INSTANCE, because every
         * nested constructor is private.
         */
        public static final Init INSTANCE = new Init();

        private Init() {
        }
    }

    public static final class Play extends PlaybackSignal {
        public static final Play INSTANCE = new Play();

        private Play() {
        }
    }

    public static final class Pause extends PlaybackSignal {
        public static final Pause INSTANCE = new Pause();

        private Pause() {
        }
    }

    public static final class Stop extends PlaybackSignal {
        public static final Stop INSTANCE = new Stop();

        private Stop() {
        }
    }

    public static final class Idle extends PlaybackSignal {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Seek extends PlaybackSignal {
        public static final Seek INSTANCE = new Seek();

        private Seek() {
        }
    }
}
