/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread owned by
 * this object.
 */
package app.adapter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements Executor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        this.executor.execute(command);
    }
}
