/*
 * Helpers for a buffer whose bytes live in a circular chain of segments starting at buffer.head:
 * comparing a byte range with the chain, reading a line up to a known newline index, matching the
 * leading bytes against an option trie stored as an int array, and attaching a cursor. Code that
 * walks the chain moves to current.next whenever pos reaches limit, and arriving back at head
 * means every byte has been read.
 */
package o

import java.io.EOFException

public object BufferSupport {
  /**
   * Index i holds the lowercase hex digit for value i, from 0 to 15.
   */
  private val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

  /**
   * Hands back the shared array itself, so a caller's writes are seen by every other caller.
   */
  @JvmStatic
  public fun hexDigitBytes(): ByteArray = HEX_DIGIT_BYTES

  // Compares bytes[bytesOffset until bytesLimit] with the segment chain starting at segmentPos.
  @JvmStatic
  public fun rangeEquals(
    segment: BufferSegment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int,
  ): Boolean {
    var current = segment
    var pos = segmentPos
    var limit = current.limit
    var data = current.data
    var i = bytesOffset
    while (i < bytesLimit) {
      // The chain must hold at least bytesLimit - bytesOffset bytes from segmentPos, or next!!
      // fails.
      if (pos == limit) {
        current = current.next!!
        data = current.data
        pos = current.pos
        limit = current.limit
      }
      if (data[pos] != bytes[i]) {
        return false
      }
      pos++
      i++
    }
    // An empty range, where bytesOffset >= bytesLimit, matches without reading any segment byte.
    return true
  }

  // Reads a line ending at newline, dropping a preceding carriage return too.
  @JvmStatic
  @Throws(EOFException::class)
  public fun readLine(buffer: SegmentBuffer, newline: Long): String {
    // For "ab\r\n" with newline 3, byte 2 is '\r', so "ab" is read and both terminator bytes are
    // skipped; with newline 0 the line is empty and one byte is skipped.
    if (newline > 0L && buffer.getByte(newline - 1L) == '\r'.code.toByte()) {
      val line = buffer.readString(newline - 1L, Charsets.UTF_8)
      buffer.skip(2L)
      return line
    }
    val line = buffer.readString(newline, Charsets.UTF_8)
    buffer.skip(1L)
    return line
  }

  @JvmStatic
  public fun selectPrefix(buffer: SegmentBuffer, options: SelectOptions): Int {
    return selectPrefix(buffer, options, false)
  }

  // Walks the options trie: each node holds a scan/select count, a prefix index, then its bytes and next steps.
  @JvmStatic
  public fun selectPrefix(buffer: SegmentBuffer, options: SelectOptions, selectTruncated: Boolean): Int {
    // An empty buffer gives -2 when truncation is requested, otherwise -1.
    val head = buffer.head ?: return if (selectTruncated) -2 else -1
    var segment: BufferSegment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit
    val trie = options.trie
    var triePos = 0
    // Holds the latest option that is a full prefix of the bytes read so far; a mismatch returns
    // it.
    var prefixIndex = -1
    navigate@ while (true) {
      val scanOrSelect = trie[triePos++]
      val possiblePrefixIndex = trie[triePos++]
      if (possiblePrefixIndex != -1) {
        prefixIndex = possiblePrefixIndex
      }
      // A null segment means all bytes were read, so the search stops once this node's prefix
      // index is recorded.
      if (segment == null) {
        break
      }
      var nextStep = 0
      if (scanOrSelect < 0) {
        // Scan: every byte of the run must match.
        val trieLimit = triePos - scanOrSelect
        while (true) {
          val b = data[pos++].toInt() and 0xff
          if (b != trie[triePos++]) {
            return prefixIndex
          }
          val scanComplete = triePos == trieLimit
          if (pos == limit) {
            segment = segment!!.next!!
            pos = segment.pos
            data = segment.data
            limit = segment.limit
            // Coming back to head means the data ran out; if the run is incomplete, the buffer
            // ended partway through an option.
            if (segment === head) {
              if (!scanComplete) {
                break@navigate
              }
              segment = null
            }
          }
          if (scanComplete) {
            nextStep = trie[triePos]
            break
          }
        }
      } else {
        // Select: one byte chosen among scanOrSelect alternatives.
        val b = data[pos++].toInt() and 0xff
        // A select node lists scanOrSelect byte values, then the same number of next steps, so the
        // match at triePos pairs with triePos + scanOrSelect.
        val selectLimit = triePos + scanOrSelect
        while (true) {
          if (triePos == selectLimit) {
            return prefixIndex
          }
          if (b == trie[triePos]) {
            nextStep = trie[triePos + scanOrSelect]
            break
          }
          triePos++
        }
        if (pos == limit) {
          segment = segment.next!!
          pos = segment.pos
          data = segment.data
          limit = segment.limit
          if (segment === head) {
            segment = null
          }
        }
      }
      // A non-negative step is the chosen option index; a negative one is the trie position of the
      // next node, negated.
      if (nextStep >= 0) {
        return nextStep
      }
      triePos = -nextStep
    }
    return if (selectTruncated) -2 else prefixIndex
  }

  @JvmStatic
  public fun attachCursor(buffer: SegmentBuffer, cursor: SegmentBuffer.Cursor): SegmentBuffer.Cursor {
    val resolved = CursorSupport.resolve(cursor)
    // A cursor can be attached only once; a second attempt throws IllegalStateException.
    check(resolved.buffer == null) { "already attached to a buffer" }
    resolved.buffer = buffer
    resolved.writable = true
    return resolved
  }
}
