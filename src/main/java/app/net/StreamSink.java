/*
 * Declares a sink that receives BinaryPayload blocks, each with a fragment length, and is then
 * closed.
 */
package app.net;

public interface StreamSink {
    void write(BinaryPayload block, long payloadFragmentLength);
    void close();
}
