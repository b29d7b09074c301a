/*
 * Encodes the bytes input[start] to input[start+length-1] into a bit stream: a 5-bit marker of 31
 * and a length field go first, then each byte as 8 bits. The next encoder is handed to the
 * ChunkEncoder base.
 */
package o;

final class ByteRunEncoder extends ChunkEncoder {

    private final short start;

    private final short length;

    ByteRunEncoder(ChunkEncoder next, int start, int length) {
        super(next);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void encode(BitWriter out, byte[] input) {
        for (int i = 0; i < length; i++) {
            // For length 40, step 0 writes 31 then 31, and step 31 writes 31 then 9; above 62 only
            // one header is written, with length minus 31 in 16 bits.
            if (i == 0 || (i == 31 && length <= 62)) {
                out.writeBits(31, 5);
                if (length > 62) {
                    out.writeBits(length - 31, 16);
                } else if (i == 0) {
                    out.writeBits(Math.min(length, 31), 5);
                } else {
                    out.writeBits(length - 31, 5);
                }
            }

            out.writeBits(input[start + i], 8);
        }
    }

    @Override
    public final String toString() {
        return "<" + start + "::" + (start + length - 1) + '>';
    }
}
