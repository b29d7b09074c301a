package o;

public final class ScaledByteMatrix {

    private final int blockCount;
    private final int blockWidth;
    final ByteRow[] blocks;
    int currentIndex;

    public ScaledByteMatrix(final int blockCount, int nSamples) {
        blocks = new ByteRow[blockCount];
        for (int i = 0; i < blockCount; i++) {
            // 17 modules per column, plus four extra columns and one trailing module
            blocks[i] = new ByteRow((nSamples + 4) * 17 + 1);
        }
        // Unlike the row buffers, this width excludes the four extra columns and the trailing
        // module. With nSamples 2, rows hold 103 bytes but blockWidth is 34.
        blockWidth = nSamples * 17;
        this.blockCount = blockCount;
        currentIndex = -1;
    }

    /**
     * Returns the rows in reverse order, each row repeated {@code height} times and each
     * byte repeated {@code width} times.
     */
    public byte[][] getScaledMatrix(int width, int height) {
        byte[][] bytes = new byte[blockCount * height][blockWidth * width];
        for (int x = 0; x < blockCount * height; x++) {
            // Rows are written bottom-up. With blockCount 2 and height 3, x 0..2 read blocks[0]
            // and land in rows 5..3.
            int i = blockCount * height - x - 1;
            ByteRow block = blocks[x / height];
            byte[] doubled = new byte[block.values.length * width];
            for (int j = 0; j < doubled.length; j++) {
                // Dividing j by width repeats each byte. With width 2, j 0..3 read indices 0, 0,
                // 1, 1.
                doubled[j] = block.values[j / width];
            }
            bytes[i] = doubled;
        }
        return bytes;
    }
}
