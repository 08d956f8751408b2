/*
 * Value key built from four strings. equals and hashCode both use all four, so two keys match only
 * when scheme, host, path and query are all equal. toString shows only the scheme, and all four
 * fields must be non-null because both methods call them without checks.
 */
package app.net;

public class SessionKey {
    private final String scheme;
    private final String host;
    private final String path;
    private final String query;

    public SessionKey(String scheme, String host, String path, String query) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.query = query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (getClass() != other.getClass()) return false;
        SessionKey sessionKey = (SessionKey) other;
        if (!path.equals(sessionKey.path)) return false;
        if (!scheme.equals(sessionKey.scheme)) return false;
        if (!host.equals(sessionKey.host)) return false;
        if (!query.equals(sessionKey.query)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in path, scheme, host and query in that order, each step multiplying by 31, and
        // int overflow simply wraps around.
        int result = 1;
        result = result * 31 + path.hashCode();
        result = result * 31 + scheme.hashCode();
        result = result * 31 + host.hashCode();
        result = result * 31 + query.hashCode();
        return result;
    }

    @Override
    final public String toString() {
        return scheme;
    }
}
