// Stand-in for the obfuscator's runtime (string decoder); it decodes nothing.
package core;

public class StringDecoder {
    public static final byte[] table = {};

    public static void decode(byte size, byte offset, byte seed, Object[] out) {
        throw new UnsupportedOperationException("hidden strings: the obfuscator's decoder is not part of this build");
    }
}
