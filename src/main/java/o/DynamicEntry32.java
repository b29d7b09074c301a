/*
 * Reads one 32-bit dynamic entry, a tag word then a value word, from a table starting at
 * baseOffset, in the byte order the ELF header gives.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DynamicEntry32 extends ElfStructures.DynamicEntry {
    /**
     * Reads the two 4-byte words of the entry at the given index.
     */
    public DynamicEntry32(ElfFile.Reader reader, ElfStructures.Header header, long baseOffset, int index) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes apart, so index 3 at base 1000 starts at 1024 and its value at 1028.
        baseOffset += (index << 3);
        this.tag = reader.read(byteBuffer, baseOffset);
        this.value = reader.read(byteBuffer, baseOffset + 4L);
    }
}
