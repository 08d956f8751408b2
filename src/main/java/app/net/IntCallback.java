/*
 * Declares a one-method callback that receives a single int value for each event.
 */
package app.net;

public interface IntCallback {
    void onEvent(int value);
}
