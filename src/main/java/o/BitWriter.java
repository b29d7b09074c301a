/*
 * Records bits into a fixed-size byte array, one whole byte per bit, advancing a cursor kept
 * across calls.
 */
package o;

final class BitWriter {
    final byte[] bytes;
    private int position;

    BitWriter(int size) {
        this.bytes = new byte[size];
        this.position = 0;
    }

    final void write(boolean bit, int size) {
        for (int i = 0; i < size; i++) {
            // Each bit is stored as 1 or 0, and writing past the array size throws
            // ArrayIndexOutOfBoundsException.
            this.bytes[this.position] = (byte) (bit ? 1 : 0);
            this.position++;
        }
    }
}
