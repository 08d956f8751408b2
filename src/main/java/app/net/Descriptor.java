/*
 * Abstract base that ties a name and a Class type to the provider that owns it, all set once at
 * construction; subclasses decide what create builds.
 */
package app.net;

public abstract class Descriptor {
    private final EndpointProvider provider;
    private final String name;
    private final Class<?> type;

    protected Descriptor(EndpointProvider provider, String name, Class<?> type) {
        this.provider = provider;
        this.name = name;
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public EndpointProvider getProvider() {
        return provider;
    }

    public abstract Object create();
}
