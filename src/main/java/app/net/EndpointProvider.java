/*
 * Declares the one method through which a provider lists its Endpoint2 descriptors.
 */
package app.net;

public interface EndpointProvider {
    Endpoint2[] getEndpoints();
}
