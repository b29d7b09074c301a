/*
 * Exposes a file on disk as a named DataSource that can be read raw or as a gzip-compressed
 * request body tagged with the given encoding. openStream gives a fresh stream, or null when the
 * path is not an existing regular file. getEncodedBody reads that stream in full through
 * gzipContent and builds the body, or returns null if the file cannot be read or compressed.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class FileSource implements DataSource {
    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final InputStream openStream() {
        if (file.exists() && file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException ignored) {
            }
        }
        return null;
    }

    @Override
    public final Request.Body.Encoded getEncodedBody() {
        byte[] gzipContent = gzipContent();
        return gzipContent != null ? Request.Body.Encoded.builder().withData(gzipContent).withEncoding(encoding).build() : null;
    }

    private byte[] gzipContent() {
        int read;
        byte[] buffer = new byte[8192];
        try (InputStream inputStream = openStream();
             ByteArrayOutputStream output = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(output)) {
            if (inputStream == null) {
                return null;
            }
            while ((read = inputStream.read(buffer)) > 0) {
                gzip.write(buffer, 0, read);
            }
            // finish writes the gzip trailer before the bytes are copied out; without it the array
            // would hold an incomplete gzip stream.
            gzip.finish();
            return output.toByteArray();
        } catch (IOException ignored) { }
        return null;
    }

    private final String encoding;
    private final String name;
    private final File file;

    FileSource(String encoding, String name, File file) {
        this.encoding = encoding;
        this.name = name;
        this.file = file;
    }
}
