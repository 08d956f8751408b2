/*
 * Models player load states as a closed set: Idle, Loading, Ready and Failed. Each has one shared
 * INSTANCE and a private constructor, so a state can be checked by reference or by type. The
 * private base constructor keeps subclasses nested here, and the marker constructor gives them
 * access to it.
 */
package app.mqtt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlayerState {
    private PlayerState() {
    }

    public PlayerState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends PlayerState {
        public static final PlayerState.Idle INSTANCE = new PlayerState.Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Loading extends PlayerState {
        public static final PlayerState.Loading INSTANCE = new PlayerState.Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Ready extends PlayerState {
        public static final PlayerState.Ready INSTANCE = new PlayerState.Ready();

        private Ready() {
            super(null);
        }
    }

    /**
     * Failed carries no error details, only that loading did not succeed.
     */
    public static final class Failed extends PlayerState {
        public static final PlayerState.Failed INSTANCE = new PlayerState.Failed();

        private Failed() {
            super(null);
        }
    }
}
