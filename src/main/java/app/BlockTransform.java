package app;

public final class BlockTransform {
    public int third;
    public int second;

    /**
     * Swaps the array in place. An odd-length middle element stays put, and an empty array is left
     * unchanged.
     */
    public static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }

    // Feistel round function: mixes four 256-entry lookup tables, one per byte of the input.
    public static int transform(int i) {
        // For 0x12345678 the indices are 0x12, 0x34, 0x56 and 0x78. The >>> 24 needs no mask. Sums
        // wrap modulo 2^32.
        return ((CipherTables.shared.tables[0][i >>> 24] + CipherTables.shared.tables[1][(i >>> 16) & 255]) ^ CipherTables.shared.tables[2][(i >>> 8) & 255]) + CipherTables.shared.tables[3][i & 255];
    }

    public int first;
}
