package o

import coil.decode.DataSource
import java.nio.ByteBuffer

/**
 * A [Fetcher] that fetches a [ByteBuffer] and converts it to a [ImageSource].
 *
 * @param buffer The [ByteBuffer] to fetch.
 * @param options The options whose context is used to create the image source.
 */
class BufferFetcher(
    private val buffer: ByteBuffer,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The finally block runs even if writing fails, so the buffer is always left at position 0
        // for another read, not at its original position.
        val data = try {
            BufferWriter().apply { write(buffer) }
        } finally {
            buffer.position(0)
        }

        return SourceResult(
            source = BufferImageSource(data, options.context.fileSystem(), null),
            mimeType = null,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {
        override fun create(
            data: ByteBuffer,
            options: Options,
        ): Fetcher {
            return BufferFetcher(data, options)
        }
    }
}
