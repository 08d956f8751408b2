/*
 * Estimates a running playback position by adding the wall-clock milliseconds since the last start
 * to the position held when ticking began, and pushes each estimate to a listener every 20 ms on a
 * java.util.Timer thread. pause freezes the latest estimate, reset returns to 0, and
 * setStoppedPosition changes the frozen value only while stopped. Every public method and the
 * timer task synchronize on the ticker. A cancelled Timer cannot be scheduled again, so each stop
 * replaces it.
 */
package app.mqtt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class PlaybackPositionTicker {

    /**
     * Set when ticking starts and cleared to null on pause or reset.
     */
    private Long startTimeMillis;
    private PositionState state = new PositionState.Stopped(0L);
    /**
     * A Timer runs its tasks on its own background thread.
     */
    private Timer timer = new Timer();

    public final synchronized void pause() {
        // Keeps the estimate from the last tick, not one recomputed now, so any time passed since
        // that tick is lost.
        long position = this.state.getPosition();
        // cancel runs while holding the lock, so a tick that is waiting for the lock finds the
        // timer replaced when it gets in, and does nothing.
        this.timer.cancel();
        this.timer.purge();
        this.timer = new Timer();
        this.startTimeMillis = null;
        this.state = new PositionState.Stopped(position);
    }

    public final synchronized void reset() {
        this.timer.cancel();
        this.timer.purge();
        this.timer = new Timer();
        this.startTimeMillis = null;
        this.state = new PositionState.Stopped(0L);
    }

    /**
     * Acts only from Stopped. A call while Running does nothing, and the listener passed in is
     * ignored, so the first listener stays in use until pause or reset.
     */
    public final synchronized void startTicking(final Function1<? super Long, Unit> currentPositionListener) {
        Intrinsics.checkNotNullParameter(currentPositionListener, "currentPositionListener");
        if (this.state instanceof PositionState.Stopped) {
            this.startTimeMillis = System.currentTimeMillis();
            // The base position that each tick adds elapsed time to; it is fixed for this run.
            final long n = this.state.getPosition();
            this.state = new PositionState.Running(n);
            // Records which timer this run belongs to. A leftover task from a replaced timer then
            // fails the identity check, even after a later start has set state back to Running.
            // The task first runs with no delay.
            final Timer owner = this.timer;
            // Every 20 ms, report the start position plus the time elapsed since starting
            this.timer.schedule(new TimerTask() {
                public void run() {
                    synchronized (PlaybackPositionTicker.this) {
                        if (PlaybackPositionTicker.this.state instanceof PositionState.Running
                                && PlaybackPositionTicker.this.timer == owner) {
                            Long startTime = PlaybackPositionTicker.this.startTimeMillis;
                            long elapsed;
                            if (startTime != null) {
                                elapsed = System.currentTimeMillis() - startTime.longValue();
                            } else {
                                elapsed = 0L;
                            }
                            // Example: stopped at 5000 and started, a tick 60 ms later stores and
                            // reports Running(5060).
                            PositionState running = new PositionState.Running(n + elapsed);
                            PlaybackPositionTicker.this.state = running;
                            // The listener runs on the timer thread with the ticker's lock held,
                            // so another thread calling pause, reset or startTicking waits until
                            // it returns.
                            currentPositionListener.invoke(running.getPosition());
                        }
                    }
                }
            }, 0L, 20L);
        } else if (!(this.state instanceof PositionState.Running)) {
            // Thrown for any PositionState that is neither Stopped nor Running.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * While Running, this does nothing, and the position passed in is dropped.
     */
    public final synchronized void setStoppedPosition(long position) {
        if (this.state instanceof PositionState.Stopped) {
            this.state = new PositionState.Stopped(position);
        } else if (!(this.state instanceof PositionState.Running)) {
            throw new NoWhenBranchMatchedException();
        }
    }
}
