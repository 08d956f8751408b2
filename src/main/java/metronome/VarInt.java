package metronome;

import java.io.IOException;
import java.io.InputStream;

/**
 * Variable-length integer: seven bits per byte, most significant group first,
 * with the high bit set on every byte but the last, and at most four bytes.
 */
public class VarInt {
    private byte[] bytes;
    private int value;
    private int length;

    /**
     * Example: 200 splits into groups 0x48 and 0x01 and is written 0x81 0x48. Only the low 28 bits
     * fit in four groups, while value keeps the full int.
     */
    private void encode() {
        if (value == 0) {
            bytes = new byte[1];
            bytes[0] = 0;
            length = 1;
        } else {
            //at most four 7-bit groups
            int[] enc = new int[4];
            int currentValue = value;
            int i = 0;
            length = 0;
            while (length < 4 && currentValue > 0) {
                //take the low seven bits, least significant group first
                enc[length++] = currentValue & 0x7F;
                currentValue = currentValue >> 7;
            }

            //every group but the least significant one carries the continuation bit
            for (i = 1; i < length; ++i) {
                enc[i] |= 0x80;
            }
            bytes = new byte[length];
            for (i = 0; i < length; ++i) {
                bytes[i] = (byte) enc[length - i - 1];
            }
        }
    }

    /**
     * Reads one byte per group until it meets a byte without the high bit, or has read four bytes
     * in total.
     */
    private void readFrom(InputStream in) throws IOException {
        boolean extended = true;
        int b = 0;
        int[] varInt = new int[4];
        length = 0;
        value = 0;
        b = in.read();
        while (extended && length < 4) {
            ++length;
            //left-most bit (bit 8) marks that another byte follows
            extended = (b & 0x80) > 0;
            if (!extended) {
                varInt[length - 1] = b & 0x7F;
            }
            else {
                varInt[length - 1] = b & 0x7F;
                b = in.read();
            }
        }
        // The shift for the first group is 7 for each byte after it: 0x81 0x48 gives (1 << 7) + 72
        // = 200.
        int byteCount = 0;
        for (int i = 1; i < length; ++i) {
            byteCount += 7;
        }
        // Stored groups have the continuation bit cleared, so getBytes differs from what encode
        // produces for the same value.
        bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            bytes[i] = (byte) varInt[i];
            value += varInt[i] << byteCount;
            byteCount -= 7;
        }
    }

    public void setValue(int value) {
        this.value = value;
        encode();
    }

    public VarInt (int value) {
        setValue(value);
    }

    /**
     * Consumes the encoded bytes from the stream.
     */
    public VarInt(InputStream in) throws IOException {
        readFrom(in);
    }

    public int getLength() {
        return length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return ByteUtils.toHexString(bytes) + " (" + value + ")";
    }
}
