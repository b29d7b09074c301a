/*
 * Reads a 64-bit ELF file header through a shared reader, decoding the program and section table
 * offsets, their entry sizes and the program-header count at fixed byte offsets in the byte order
 * the caller names. It then passes that reader and itself to the 64-bit section-header,
 * program-header and dynamic-entry objects it builds on request.
 */
package app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader64
extends ElfFormat.Header {
    private final ElfParser.Reader parser;

    public ElfHeader64(boolean bigEndian, ElfParser.Reader parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        // One 8-byte scratch buffer serves every read: the 8-byte table offsets at 32 and 40 fill
        // it, and the 2-byte half-words use part of it.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        ByteOrder byteOrder = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        byteBuffer.order(byteOrder);
        // Fields of the 64-bit ELF file header at their fixed offsets
        parser.readHalf(byteBuffer, 16L);
        this.programHeaderOffset = parser.readLong(byteBuffer, 32L);
        this.sectionHeaderOffset = parser.readLong(byteBuffer, 40L);
        this.programHeaderEntrySize = parser.readHalf(byteBuffer, 54L);
        this.programHeaderCount = parser.readHalf(byteBuffer, 56L);
        this.sectionHeaderEntrySize = parser.readHalf(byteBuffer, 58L);
        parser.readHalf(byteBuffer, 60L);
        parser.readHalf(byteBuffer, 62L);
    }

    @Override
    public final ElfFormat.SectionHeader firstSectionHeader() throws IOException {
        // Section headers are reached from index 0.
        return new SectionHeader64(this.parser, this, 0);
    }

    @Override
    public final ElfFormat.ProgramHeader programHeader(long index) throws IOException {
        return new ProgramHeader64(this.parser, this, index);
    }

    @Override
    public final ElfFormat.DynamicEntry dynamicEntry(long baseOffset, int index) throws IOException {
        return new DynamicEntry64(this.parser, this, baseOffset, index);
    }
}
