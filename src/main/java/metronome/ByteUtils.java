package metronome;

public class ByteUtils {
    /**
     * Compares the same index range in both arrays. Any index past either array gives false, and
     * matchSize 0 gives true.
     */
    public static boolean regionMatches(byte[] event, byte[] match, int matchOffset, int matchSize) {
        for(int i = matchOffset; i < matchOffset + matchSize; i++) {
            if (i >= event.length || i >= match.length) {
                return false;
            }
            if (event[i] != match[i]) {
                return false;
            }
        }
        return true;
    }

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; ++i) {
            // Each byte is followed by a space, including the last.
            sb.append(ByteUtils.byteToHex(b[i]));
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Big-endian and right-aligned: 0x1234 with 3 bytes gives 00 12 34. Bytes above bytesNeeded
     * are dropped, and the loop stops once the value runs out.
     */
    public static byte[] intToBytes(int value, int bytesNeeded) {
        byte[] returnBytes = new byte[bytesNeeded];
        int[] bytes = new int[bytesNeeded];
        //shift the number into byte sized pieces
        for (int i = 0; i < bytesNeeded; ++i) {
            returnBytes[bytesNeeded - i - 1] = (byte) (bytes[i] = value & 0xFF);
            value = value >> 8;
            if (value == 0) {
                break;
            }
        }
        return returnBytes;
    }

    public static String byteToHex(byte b) {
        //get the 4 higher order bits in position from byte value via masking
        String ret = "" + "0123456789ABCDEF".charAt((b & 0xF0) >> 4);
        //get the 4 low order bits in position from byte value via masking
        ret += "0123456789ABCDEF".charAt(b & 0x0F);
        return ret;
    }

    /**
     * Big-endian read of size bytes from offset: {0x01, 0x02} gives 258.
     */
    public static int bytesToInt(byte[] from, int offset, int size) {
        int val = 0;
        int shiftAmount = 0;
        for (int i = size + offset - 1; i >= offset; --i) {
            //mask to the unsigned byte value to avoid issues with signed bytes
            val += (from[i] & 0xFF) << shiftAmount;
            shiftAmount += 8;
        }
        return val;
    }

    public static double ticksToMillis(long ticks, int resolution, int tempo) {
        return ticks * 1000.0 * tempo / resolution;
    }

    /**
     * Integer division truncates, so this inverts ticksToMillis only up to rounding.
     */
    public static long millisToTicks(long milliseconds, int resolution, int tempo) {
        long ticks = (milliseconds * resolution) / tempo / 1000;
        return ticks;
    }
}
