/*
 * Reads a 32-bit ELF header in the given byte order into the inherited Header fields. Its factory
 * methods build the 32-bit program header, section header and dynamic entry readers, each sharing
 * this header and the same reader.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader32 extends ElfFormat.Header {
  private final Timing.ElfReader reader;

  public ElfHeader32(boolean bigEndian, Timing.ElfReader reader) throws IOException {
    this.bigEndian = bigEndian;
    this.reader = reader;

    // A single 4-byte buffer is reused for every field, and the order set here decides how each
    // multi-byte value is decoded.
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    // Fields at their fixed offsets in a 32-bit ELF header
    reader.readHalf(buffer, 0x00000010);
    programHeaderOffset = reader.readWord(buffer, 0x0000001c);
    sectionHeaderOffset = reader.readWord(buffer, 0x00000020);
    programHeaderSize = reader.readHalf(buffer, 0x0000002A);
    programHeaderCount = reader.readHalf(buffer, 0x0000002C);
    sectionHeaderSize = reader.readHalf(buffer, 0x0000002E);
    reader.readHalf(buffer, 0x00000030);
    reader.readHalf(buffer, 0x00000032);
  }

  @Override
  public ElfFormat.SectionHeader sectionHeader() throws IOException {
    // The third argument is always 0, whatever the section count.
    return new SectionHeader32(reader, this, 0);
  }

  @Override
  public ElfFormat.ProgramHeader programHeader(long offset)
      throws IOException {
    return new ProgramHeader32(reader, this, offset);
  }

  @Override
  public ElfFormat.DynamicEntry dynamicEntry(long offset, int length)
      throws IOException {
    return new DynamicEntry32(reader, this, offset, length);
  }
}
