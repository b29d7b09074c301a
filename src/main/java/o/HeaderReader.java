package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads the value stored 44 bytes into the first table entry described by the header; the index is not used.
public final class HeaderReader extends BinaryHeaders.Entry {

    public HeaderReader(BinaryFile.Reader apkLoaders, BinaryHeaders.Header parser, int index) throws IOException {
        ByteBuffer apkLoader = ByteBuffer.allocate(8);
        apkLoader.order((parser.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN));
        // The offset is tableOffset + 44, because the entry term is multiplied by zero. For
        // example, a tableOffset of 64 reads from byte 108 into an 8-byte buffer using the
        // header's byte order.
        value = apkLoaders.read(
                apkLoader,
                parser.tableOffset + parser.entrySize * 0 + 44L);
    }
}
