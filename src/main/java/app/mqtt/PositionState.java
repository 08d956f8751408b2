/*
 * An immutable position value for the ticker, in two forms: Stopped holds a frozen position, and
 * Running holds the latest estimate. Only the subclass type tells them apart.
 */
package app.mqtt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PositionState {

    private final long position;

    private PositionState(long position) {
        this.position = position;
    }

    public PositionState(long position, DefaultConstructorMarker marker) {
        this(position);
    }

    public final long getPosition() {
        return position;
    }

    public static final class Stopped extends PositionState {
        public Stopped(long position) {
            super(position, null);
        }
    }

    public static final class Running extends PositionState {
        public Running(long position) {
            super(position, null);
        }
    }
}
