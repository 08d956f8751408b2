/*
 * Mutable settings holder with public fields and no validation; unset int fields stay zero.
 */
package app.net;

public class Options {
    public boolean enabled;
    public int timeoutMs;
    public int retryCount;
    public int priority;
    public int bufferSize;
    public int maxSize;
}
