package o

import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater
import okio.Buffer
import okio.DeflaterSink
import okio.Sink
import okio.Timeout

/**
 * A sink that gzip-compresses its input and forwards it to another sink. Closing a gzip sink
 * finishes writing the compressed body and closes the underlying sink.
 */
class GzipSink(
    sink: Sink
) : Sink {
    private val sink = RealBufferedSink(sink)
    /**
     * nowrap = true gives raw deflate data, since this class writes the gzip header and trailer
     * itself.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(this.sink, deflater)
    private val crc = CRC32()
    private var closed = false

    init {
        // Emit gzip headers.
        val id = 0x1f8b // Magic number.
        val b2 = 8 // Compression Method == Deflate.
        val b3 = 0 // Flags.
        val time = 0 // Zero time == not present.
        val b4 = 0 // Extra flags.
        val b5 = 0 // Operating system.

        val buffer = this.sink.buffer
        // Header totals 10 bytes: 2 magic, 1 method, 1 flags, 4 time, 1 extra flags, 1 OS.
        buffer.writeShort(id)
        buffer.writeByte(b2)
        buffer.writeByte(b3)
        buffer.writeInt(time)
        buffer.writeByte(b4)
        buffer.writeByte(b5)
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        // Zero-byte writes return early and leave the CRC and deflater untouched.
        if (byteCount == 0L) return

        var remaining = byteCount
        var head = source.head!!
        // The CRC must cover uncompressed input, so it is updated here before the data goes to
        // deflaterSink.
        while (remaining > 0) {
            // Takes at most the readable bytes of this segment, e.g. 8192 remaining and 100 in
            // head hashes 100, then moves on.
            val toHash = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, toHash)
            remaining -= toHash.toLong()
            head = head.next!!
        }
        deflaterSink.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() = deflaterSink.flush()

    override fun timeout(): Timeout = this.sink.timeout()

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing, even if the first one threw.
        if (closed) return

        // This method delegates to the DeflaterSink for finishing the deflate process
        // but keeps responsibility for the trailer.

        var thrown: Throwable? = null
        try {
            deflaterSink.deflater.finish()
            deflaterSink.deflate(false)
            // Trailer follows the finished deflate data: CRC-32, then input length, little-endian;
            // toInt keeps the low 32 bits, so lengths wrap modulo 2^32.
            sink.writeIntLe(crc.value.toInt()) // CRC of original data.
            sink.writeIntLe(deflater.bytesRead.toInt()) // Length of original data.
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            // Runs even if finishing failed, so the deflater's native resources are released.
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a failed close is not retried.
        closed = true
        // The first failure is rethrown; later ones are dropped.
        if (thrown != null) throw thrown
    }
}
