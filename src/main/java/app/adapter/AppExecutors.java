/*
 * Holds one executor each for disk work, network work and the main thread, so callers share them
 * instead of creating their own. The mask constructor supplies a default for each argument it
 * flags.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor diskIO;
    private final Executor mainThread;
    private final Executor networkIO;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    // Applies the default executors selected by the bit mask.
    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 gives a one-thread disk executor, so disk tasks run one at a time in order. Bit 2
        // gives a fixed pool of three network threads, and bit 4 gives an executor that posts to
        // the main thread.
        this((mask & 1) != 0 ? new SingleThreadExecutor() : diskIO, (mask & 2) != 0 ? Executors.newFixedThreadPool(3) : networkIO,
                (mask & 4) != 0 ? new MainThreadExecutor() : mainThread);
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // post always enqueues on the main looper, so a command runs later even when execute
            // is called from the main thread.
            this.handler.post(command);
        }
    }
}
