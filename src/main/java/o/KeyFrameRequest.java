/*
 * Combines two separate jobs: a Runnable that asks a camera video encoder for a key frame, and a
 * parser that finds a tagged metadata block inside a binary buffer. run() reads the encoder state
 * when it executes, so it acts on whatever state holds at that moment. parseMetadata reads a
 * big-endian table directory through the DataReader interface, which ByteBufferReader implements
 * over a duplicate of the input. It then jumps to the matching table and data entry, and hands the
 * block to MetadataTable in little-endian order.
 */
package o;

import android.os.Bundle;

import androidx.camera.video.internal.encoder.EncoderImpl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class KeyFrameRequest implements Runnable {
    public final EncoderImpl encoderImpl;

    public KeyFrameRequest(EncoderImpl encoderImpl) {
        this.encoderImpl = encoderImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.encoderImpl.mState) {
            case STARTED:
                Bundle bundle = new Bundle();
                // Asks the running codec to produce a sync frame soon.
                bundle.putInt("request-sync", 0);
                this.encoderImpl.mMediaCodec.setParameters(bundle);
                break;
            case PENDING_RELEASE:
            case RELEASED:
                throw new IllegalStateException("Encoder is released");
            // Any other state is ignored and nothing is requested.
            default:
                break;
        }
    }

    static MetadataTable parseMetadata(ByteBuffer byteBuffer) throws IOException {
        // A duplicate has its own position and byte order, so the caller's buffer is left
        // unchanged.
        ByteBuffer duplicate = byteBuffer.duplicate();
        DataReader byteBufferReader = new ByteBufferReader(duplicate);
        byteBufferReader.skip(4);
        int readUnsignedShort = byteBufferReader.readUnsignedShort();
        // A header claiming more than 100 table records is rejected before the scan begins.
        if (readUnsignedShort > 100) {
            throw new IOException("Cannot read metadata.");
        }
        byteBufferReader.skip(6);
        int i = 0;
        long j = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= readUnsignedShort) {
                break;
            }
            // Each directory record is 16 bytes: a tag, 4 skipped bytes, the table offset and 4
            // more skipped bytes.
            int readInt = byteBufferReader.readInt();
            byteBufferReader.skip(4);
            long readUnsignedInt = byteBufferReader.readUnsignedInt();
            byteBufferReader.skip(4);
            // 'meta' table tag
            if (1835365473 == readInt) {
                j = readUnsignedInt;
                break;
            }
            i2++;
        }
        if (j != -1) {
            // The offset is absolute, so the reader moves forward from its current spot. For
            // example, with offset 300 and position 60 (a 12-byte header plus three 16-byte
            // records), it skips 240.
            byteBufferReader.skip((int) (j - byteBufferReader.position()));
            byteBufferReader.skip(12);
            for (long readUnsignedInt2 = byteBufferReader.readUnsignedInt(); i < readUnsignedInt2; ) {
                int readInt2 = byteBufferReader.readInt();
                long readUnsignedInt3 = byteBufferReader.readUnsignedInt();
                long readUnsignedInt4 = byteBufferReader.readUnsignedInt();
                // 'Emji' or 'emji' metadata tags
                if (1164798569 == readInt2 || 1701669481 == readInt2) {
                    // Entry offsets are relative to the table start. For example, table 300 plus
                    // entry 40 gives position 340.
                    duplicate.position((int) new BoxInfo(j + readUnsignedInt3, readUnsignedInt4).offset);
                    MetadataTable metadataTable = new MetadataTable();
                    duplicate.order(ByteOrder.LITTLE_ENDIAN);
                    // The int at the block start is added to its position to give the root
                    // position, for example 340 + 8 = 348.
                    metadataTable.assign(duplicate.getInt(duplicate.position()) + duplicate.position(), duplicate);
                    return metadataTable;
                }
                i++;
            }
        }
        // Reached when either the table or a matching entry is missing.
        throw new IOException("Cannot read metadata.");
    }

    interface DataReader {
        long position();

        int readInt() throws IOException;

        long readUnsignedInt() throws IOException;

        int readUnsignedShort() throws IOException;

        void skip(int i) throws IOException;
    }

    /**
     * Forces big-endian order, and each read advances the shared buffer position.
     */
    static final class ByteBufferReader implements DataReader {
        private final ByteBuffer buffer;

        ByteBufferReader(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override // o.KeyFrameRequest.DataReader
        public final int readUnsignedShort() throws IOException {
            return this.buffer.getShort() & 65535;
        }

        @Override // o.KeyFrameRequest.DataReader
        public final long readUnsignedInt() throws IOException {
            return this.buffer.getInt() & 4294967295L;
        }

        @Override // o.KeyFrameRequest.DataReader
        public final int readInt() throws IOException {
            return this.buffer.getInt();
        }

        @Override // o.KeyFrameRequest.DataReader
        public final void skip(int i) throws IOException {
            ByteBuffer byteBuffer = this.buffer;
            // Moving past the limit makes ByteBuffer.position throw IllegalArgumentException
            // rather than IOException.
            byteBuffer.position(byteBuffer.position() + i);
        }

        @Override // o.KeyFrameRequest.DataReader
        public final long position() {
            return this.buffer.position();
        }
    }

    static final class BoxInfo {
        final long offset;
        private final long size;

        BoxInfo(long j, long j2) {
            this.offset = j;
            this.size = j2;
        }
    }
}
