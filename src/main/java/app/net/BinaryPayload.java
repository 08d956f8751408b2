/*
 * Wraps a byte array for subclasses to share, with its length taken once at construction, and
 * prints it for debugging as the class name followed by a bracketed hex list. copyData gives back
 * a fresh array rather than the internal one, and each subclass must supply its own clone.
 */
package app.net;

public abstract class BinaryPayload implements Cloneable {

    protected byte[] data;
    protected int length;

    /**
     * Keeps the caller's array itself, not a copy, so later writes to it show through; a null
     * array gives length 0.
     */
    protected BinaryPayload(final byte[] data) {
        this.data = data;
        if (data == null) {
            this.length = 0;
        } else {
            this.length = data.length;
        }
    }

    /**
     * Returns a copy of data.
     * 
     * @return a copy of data.
     */
    public byte[] copyData() {
        if (data == null) {
            return null;
        }

        byte[] newData = new byte[data.length];
        System.arraycopy(data, 0, newData, 0, data.length);

        return newData;
    }

    /**
     * Masking the sign bit makes a stored byte of -1 come back as 255; null or empty data gives 0.
     */
    public int firstUnsignedByte() {
        if (data != null && data.length >= 1)
            return data[0] & 0xFF;
        else
            return 0;
    }

    @Override
    public String toString() {
        return getClass().getName() + ":" + toHex(data);
    }

    static String toHex(final byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder result = new StringBuilder();
        result.append("[");
        final String separator = ", ";
        boolean separate = false;
        for (byte b : data) {
            if (separate) {
                result.append(separator);
            } else {
                separate = true;
            }
            // The mask turns each byte into an int from 0 to 255, so bytes {10, -1} print as [0a,
            // ff].
            result.append(String.format("%02x", b & 0xff)); //$NON-NLS-1$
        }
        result.append("]");
        return result.toString();
    }

    @Override
    abstract public Object clone();
}
