package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SectionHeader32 extends ElfStructures.SectionHeader {
    /**
     * Reads the word at offset 28 of the section header.
     * @param source The source to read from.
     * @param header The header.
     * @param index  The index to read.
     */
    public SectionHeader32(final ElfFile.Reader source, final ElfStructures.Header header, final int index)
        throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offset 28 is counted from the start of the indexed entry; for example, entry 0 of a table at
        // 512 reads from 540.
        this.info = source.read(buffer, header.sectionHeaderOffset + (header.sectionHeaderEntrySize * index) + 28L);
    }
}
