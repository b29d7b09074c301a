/*
 * Holds a named byte array and serves it two ways: raw as an input stream, or gzip-compressed
 * inside a content descriptor built under a separate descriptor name. Null or empty data makes
 * both paths return null, and an I/O error while compressing also makes the descriptor null.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class GzipContentSource implements ContentSource {
    private final String descriptorName;
    private final String name;
    private final byte[] data;

    GzipContentSource(String descriptorName, String name, byte[] data) {
        this.descriptorName = descriptorName;
        this.name = name;
        this.data = data;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final InputStream openStream() {
        // Null or zero-length data gives null instead of an empty stream, so callers must check
        // the result before reading.
        if (data == null || data.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(data);
    }

    @Override
    public final ContentModels.Descriptors.ContentDescriptor toDescriptor() {
        byte[] compressed = compress();
        // Null here covers both empty data and a failed compression, and the two cases are not
        // told apart.
        if (compressed == null) {
            return null;
        }
        return ContentModels.Descriptors.ContentDescriptor.builder()
                .setData(compressed)
                .setName(descriptorName)
                .build();
    }

    // Gzips the data; null when there is nothing to compress or an I/O error occurs.
    private byte[] compress() {
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] result;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            gzipStream.write(data);
            // finish writes the gzip trailer before the buffer is read; without it the copied
            // bytes would be an incomplete gzip stream.
            gzipStream.finish();
            result = outputStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
        return result;
    }
}
