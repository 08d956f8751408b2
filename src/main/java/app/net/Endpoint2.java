/*
 * Adds to Descriptor a Codec that is set at construction and cannot be changed afterwards.
 */
package app.net;

public abstract class Endpoint2 extends Descriptor {
    private final Codec codec;

    protected Endpoint2(EndpointProvider provider, Codec codec, String name, Class<?> type) {
        super(provider, name, type);
        this.codec = codec;
    }

    public Codec getCodec() {
        return codec;
    }
}
