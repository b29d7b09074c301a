/*
 * Serves an image stored as a file in a FileStore, opening a buffered source on the first source()
 * call and reusing it afterwards. Every accessor locks the instance and throws once close() has
 * run, and close quietly shuts both the buffered source and the extra closeable.
 */
package o

import java.io.Closeable

public class FileImageSource(
        private val file: FilePath,
        private val fileStore: FileStore,
        public val key: String,
        private val closeable: Closeable?,
        private val metadata: ImageSource.Metadata
) : ImageSource() {

    private var isClosed: Boolean = false

    private var bufferedSource: ByteSource? = null

    override fun metadata() = metadata

    override fun source(): ByteSource = synchronized(this) {
        if (isClosed) error("closed")
        bufferedSource ?: BufferedRawSource(
                fileStore.open(file)).also {
            bufferedSource = it
        }
    }

    override fun file(): FilePath = synchronized(this) {
        if (isClosed) error("closed")
        file
    }

    override fun fileOrNull() = file()

    override fun close() = synchronized(this) {
        isClosed = true
        bufferedSource?.let { IoUtils.closeQuietly(it) }
        closeable?.let { IoUtils.closeQuietly(it) }
        Unit
    }
}
