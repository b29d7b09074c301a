/*
 * Wraps an Attributes value as a Component, and at class load fills a static char table from a
 * byte string. Two static routines turn slices of that table, or the key bytes, into strings. The
 * static initializer must finish first, because decode reads encoded and seed. A failure while
 * loading surfaces as a RuntimeException.
 */
package app;
import java.nio.ByteBuffer;

public final class AttributesComponent implements Component {
    public static final int VERSION;
    public static final byte[] KEY_BYTES;

    private Attributes attributes;
    private static int counter; // 0
    private static int step; // 1
    private static long seed; // -4297450985160503651L
    private static char[] encoded;

    static {
        try {
            VERSION = 57;
            counter = 0;
            step = 1;
            seed = -4297450985160503651L;
            char[] chars = new char[2243];
            // asCharBuffer reads each pair of ISO-8859-1 bytes as one big-endian char, so filling
            // 2243 chars takes 4486 bytes.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2243);
            encoded = chars;

        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }

        KEY_BYTES = new byte[0];
    }

    // Decodes length chars of the encoded table, starting at start, with the given key; the result goes to out[0].
    private static void decode(int length, int start, char key, Object[] out) {
        Counter network = new Counter();

        long[] longs = new long[length];

        for (network.index = 0;
             network.index < length;
             network.index++) {
            // Each step XORs the table char with a fixed mask, keeps 16 bits, then XORs in index
            // times (mask XOR seed) and the key. At index 0 this reduces to the masked char XOR
            // key.
            longs[network.index] =
                    ((char) (int) (encoded[network.index + start]
                            ^ 0xc64c21510d8cb67bL))
                            ^ ((network.index * (0xc64c21510d8cb67bL ^ seed))
                            ^ key);
        }
        char[] chars = new char[length];
        network.index = 0;
        while (network.index < length) {
            chars[network.index] = (char) ((int) longs[network.index]);
            network.index++;
        }
        // The result goes into out[0] because the method returns nothing; callers pass a
        // one-element array.
        out[0] = new String(chars);
    }

    // Builds a string byte by byte, subtracting successive key bytes from a running value.
    private static String decryptString(short shift, short length, short start) {
        // For length 2, the buffer holds 5 bytes and last is 4.
        int len = length * 2 + 1;
        // pos is incremented before each key read, so the first byte read is key[4 - 2*start]; for
        // start 1 that is key[2].
        int pos = 3 - start * 2;
        int value = shift + 97;
        byte[] key = KEY_BYTES;
        int index = 0;
        byte[] result = new byte[len];
        int last = len - 1;
        if (key == null) {
            value += -pos;
        }
        do {
            pos++;
            result[index] = (byte) value;
            if (index == last) {
                // With a high byte of 0, each char equals its byte's unsigned value.
                return new String(result, 0);
            }
            index++;
            value += -key[pos];
        } while (true);
    }

    public AttributesComponent(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns rather than throws, so callers can write throw rethrow$(...) and satisfy definite
     * assignment.
     */
    private static RuntimeException rethrow$(Throwable thrown) {
        return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
    }
}
