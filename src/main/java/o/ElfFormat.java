/*
 * Describes ELF file structures without fixing a word size. Header holds the byte order and the
 * offsets, entry sizes and counts of the program and section header tables, and its factory
 * methods return program headers, the section header and dynamic entries read at given offsets.
 * Subclasses decide how those fields are read.
 */
package o;

import java.io.IOException;

public interface ElfFormat {
  abstract class Header {
    public int programHeaderCount;
    public long sectionHeaderOffset;
    public int sectionHeaderSize;
    public boolean bigEndian;
    public int programHeaderSize; public long programHeaderOffset;

    public abstract DynamicEntry dynamicEntry(long offset, int length) throws IOException;

    public abstract SectionHeader sectionHeader() throws IOException;

    public abstract ProgramHeader programHeader(long offset) throws IOException;
  }

  abstract class DynamicEntry {
    public long tag;
    public long value;
  }

  abstract class ProgramHeader {
    public long type;
    public long offset;
    public long virtualAddress;
    public long memorySize;
  }

  abstract class SectionHeader {
    public long info;
  }
}
