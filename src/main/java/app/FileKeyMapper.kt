/*
 * Turns a File into a cache key string, but first runs a reflective consistency check on every
 * call. The check reads a stored timestamp from a class found through ClassLookup. If that stamp
 * is set and still recent by a clock method looked up by decoded name, a stored result array is
 * reused. Otherwise a fresh array is computed through two reflective calls, stored, and stamped
 * with the current time. The array's first two int arrays must agree or transform throws; only
 * then is the key built from the file path, optionally with its modification time.
 */
package app

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.io.File

/**
 * The constructor flag decides whether keys include the file's modification time, so an edited
 * file at the same path gets a new key.
 */
class FileKeyMapper(private val addLastModifiedToFileCacheKey: Boolean) :
    CacheKeyMapper {

    /**
     * data is cast to File only after the check passes, so a non-File argument fails with
     * ClassCastException at that later point.
     */
    override fun transform(data: Any, keyInfo: KeyOptions): String {
        // Integrity check: a stored result is reused while it is recent, otherwise it is recomputed and stored.
        var tag: Byte = 0
        // useStored is true only when a stamp has been written (not -1) and the stamp plus 2027 is
        // at least the clock's current value. Any exception while finding or reading these becomes
        // a RuntimeException with no message or cause.
        val useStored: Boolean = try {
            val holder = ClassLookup.find(
                (ViewConfiguration.getTapTimeout() shr 16) + 16,
                AndroidCharacter.getMirror('0') + 11476,
                TextUtils.getOffsetBefore("", 0) + 77
            ) as Class<*>
            val nameStart = (EMPTY_BYTES[32] - 1).toByte()
            // tag lives outside the try so the recompute path can pass the same value to
            // buildString and reach the same stamp field when it writes the new time.
            tag = 49
            val stamp = holder.getField(
                buildString(nameStart.toShort(), (nameStart.toInt() or 0x1a).toByte().toShort(), tag)
            ).getLong(null)
            // -1 marks a stamp that was never recorded, which forces the recompute path.
            if (stamp == -1L) {
                false
            } else {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The decode length depends on the sign of the friction: 22 when positive, 23 when
                // zero, 24 when negative.
                val classNameLength =
                    23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val className = arrayOfNulls<Any>(1)
                decryptBlocks(classNameLength, intArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val threadTime = SystemClock.currentThreadTimeMillis()
                // The length is 15 when the thread time is above -1, 16 when it equals -1 and 17
                // when it is below.
                val methodNameLength =
                    16 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val methodName = arrayOfNulls<Any>(1)
                decryptBlocks(methodNameLength, intArrayOf(), methodName)
                // Example: with stamp 10000 and a clock reading of 11500, 12027 >= 11500 and the
                // stored table is reused; a reading of 12500 forces a recompute.
                stamp + 2027L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val table: Array<Any?>
        // The reuse path reads the table from the same static field that the recompute path
        // writes, with the field name built from the same bytes.
        if (useStored) {
            val holder = ClassLookup.find(
                Color.red(0) + 16,
                (11524 - Color.argb(0, 0, 0, 0)).toChar(),
                77 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            ) as Class<*>
            val bytes = EMPTY_BYTES
            val first = (-bytes[6]).toByte()
            val second = (bytes[32] - 1).toByte()
            table = holder.getField(buildString(first.toShort(), second.toShort(), second)).get(null) as Array<Any?>
        } else {
            // Calls a static one-argument method on a class whose name is decoded, passing this
            // mapper. The cause of a reflective failure is rethrown, so the callee's own exception
            // propagates rather than the wrapper.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                val first = (baseIndex - 5).toByte()
                val second = (-encodedBytes[5]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeName(first.toShort(), second.toInt(), second.toShort(), className)
                val checkClass = Class.forName(className[0] as String)
                val third = (baseIndex - 5).toByte()
                val fourth = third
                val methodName = arrayOfNulls<Any>(1)
                decodeName(third.toShort(), fourth.toInt(), fourth.toShort(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // checkValue is passed to a second static method taking a primitive int, and the
            // Object array it returns becomes the table.
            table = try {
                val args = arrayOf<Any?>(checkValue)
                val first = AndroidCharacter.getMirror('0').code - 32
                val second = (11524 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassLookup.find(
                    first,
                    second,
                    77 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getMethod(
                        buildString(
                            (-EMPTY_BYTES[48]).toByte().toShort(),
                            EMPTY_BYTES[26].toShort(),
                            (EMPTY_BYTES[15] - 1).toByte()
                        ),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The table is stored before the stamp. If reading the clock or writing the stamp
            // fails, the table is already saved but the stamp is unchanged, and the next call
            // recomputes.
            val holder = ClassLookup.find(
                16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 11524).toChar(),
                77 - Color.red(0)
            ) as Class<*>
            val bytes = EMPTY_BYTES
            val first = (-bytes[6]).toByte()
            val second = (bytes[32] - 1).toByte()
            holder.getField(buildString(first.toShort(), second.toShort(), second)).set(null, table)
            val now: Long = try {
                // Both lengths come to 22 and 15 here, because Color.blue(0) and getDefaultSize(0,
                // 0) are zero.
                val classNameLength = Color.blue(0) + 22
                val className = arrayOfNulls<Any>(1)
                decryptBlocks(classNameLength, intArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodNameLength = View.getDefaultSize(0, 0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decryptBlocks(methodNameLength, intArrayOf(), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLookup.find(
                16 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (11524 - TextUtils.indexOf("", "")).toChar(),
                77 - KeyEvent.getDeadChar(0, 0)
            ) as Class<*>
            val nameStart = (EMPTY_BYTES[32] - 1).toByte()
            stampHolder.getField(
                buildString(nameStart.toShort(), (nameStart.toInt() or 0x1a).toByte().toShort(), tag)
            ).set(null, now)
        }

        // Slots 0 and 1 must each hold an IntArray whose first elements agree. Slot 2 is cast to
        // String?, so a non-string value there fails the cast before the throw, and the exception
        // message is the actual value.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(table[2] as String?)
            throw RuntimeException(actual.toString())
        }

        val file = data as File
        // Example: path /a/b.png with lastModified 1700 gives "/a/b.png:1700" when the flag is set
        // and "/a/b.png" otherwise.
        return if (addLastModifiedToFileCacheKey) {
            // File lastModified() contributes to the key so that if the file has updated its
            // cache key will change.
            "${file.path}:${file.lastModified()}"
        } else {
            file.path
        }
    }

    companion object {

        /**
         * Shared byte table read by buildString and by the index expressions in transform.
         */
        @JvmField
        val EMPTY_BYTES = byteArrayOf()

        @JvmField
        val BUFFER_LIMIT = 130

        private var encodedBytes = byteArrayOf()

        @JvmField
        val baseIndex = 5

        private var encodedInts = intArrayOf()

        /**
         * Builds an ISO-8859-1 string of 31 - lengthOffset bytes. The first byte is 119 - 2 *
         * start, and each later byte is the previous one minus the table byte at the running
         * position minus 16, with the position starting at offset + 4. For example, lengthOffset 5
         * gives 26 bytes.
         */
        private fun buildString(
            start: Short,
            lengthOffset: Short,
            offset: Byte
        ): String {
            var value = 119 - start * 2
            val table = EMPTY_BYTES
            val length = 31 - lengthOffset
            var position = offset + 4
            val bytes = ByteArray(length)
            val count: Int
            if (table == null) {
                var next = position
                next++
                value = length + -position - 16
                position = next
                count = 0
            } else {
                count = 0
            }
            var written = count
            // Each byte is written before the length test, so a length of 1 returns without
            // touching the table.
            while (true) {
                bytes[written] = value.toByte()
                if (++written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table[position]
                position++
                value = value + -step - 16
            }
        }

        /**
         * Splits each pair of ints in blocks into two 32-bit halves and runs them through 16
         * Feistel rounds. The round keys are taken from encodedInts, with each value XORed with a
         * 64-bit constant and kept to its low 32 bits. Every pair yields four chars, and out[0]
         * receives the first length chars, so length must not exceed twice the size of blocks.
         */
        private fun decryptBlocks(length: Int, blocks: IntArray, out: Array<Any?>) {
            val viewModelStore = BlockCipherState()
            val halves = CharArray(4)
            val chars = CharArray(blocks.size shl 1)
            var localCopy = encodedInts

            if (localCopy != null) {
                val source = localCopy
                localCopy = IntArray(source.size) { (source[it].toLong() xor 0x1ee5b96133305f94L).toInt() }
            }
            // The rounds work on a copy, so whatever mixKeys does to roundKeys never reaches
            // encodedInts.
            val roundKeys = localCopy.clone()

            var swap: Int
            var leftCopy: Int
            var rightCopy: Int
            viewModelStore.index = 0
            // Each pass consumes two ints, so an odd-sized blocks array would read one past its
            // end.
            while (viewModelStore.index < blocks.size) {
                halves[0] = (blocks[viewModelStore.index] shr 16).toChar()
                halves[1] = blocks[viewModelStore.index].toChar()
                halves[2] = (blocks[viewModelStore.index + 1] shr 16).toChar()
                halves[3] = blocks[viewModelStore.index + 1].toChar()

                viewModelStore.left =
                    ((halves[0].code shl 16) + halves[1].code)
                viewModelStore.right =
                    ((halves[2].code shl 16) + halves[3].code)
                // mixKeys is applied before the rounds and again after each block, and roundKeys
                // is not reset between blocks, so key state carries from one pair to the next.
                BlockCipherState.mixKeys(roundKeys)

                for (step in 0..15) {
                    viewModelStore.left =
                        (viewModelStore.left xor roundKeys[step])
                    viewModelStore.right =
                        (BlockCipherState.round(viewModelStore.left) xor viewModelStore.right)

                    swap = viewModelStore.left
                    viewModelStore.left = viewModelStore.right
                    viewModelStore.right = swap
                }

                // Undoes the swap made by the last round before the final two key XORs, which use
                // keys 16 and 17.
                swap = viewModelStore.left
                viewModelStore.left = viewModelStore.right
                viewModelStore.right = swap

                viewModelStore.right =
                    (viewModelStore.right xor roundKeys[16])
                viewModelStore.left =
                    (viewModelStore.left xor roundKeys[17])

                leftCopy = viewModelStore.left
                rightCopy = viewModelStore.right
                // ushr keeps the high half unsigned, and toChar keeps only the low 16 bits of each
                // value.
                halves[0] = (viewModelStore.left ushr 16).toChar()
                halves[1] = viewModelStore.left.toChar()
                halves[2] = (viewModelStore.right ushr 16).toChar()
                halves[3] = viewModelStore.right.toChar()
                BlockCipherState.mixKeys(roundKeys)

                chars[viewModelStore.index shl 1] = halves[0]
                chars[(viewModelStore.index shl 1) + 1] = halves[1]
                chars[(viewModelStore.index shl 1) + 2] = halves[2]
                chars[(viewModelStore.index shl 1) + 3] = halves[3]

                viewModelStore.index = viewModelStore.index + 2
            }
            out[0] = String(chars, 0, length)
        }

        /**
         * Works like buildString but over encodedBytes. The length is 3 * start + 16, the position
         * starts at 15 * offset + 4, the first byte is seed + 105, and each later byte adds the
         * table byte plus 2. For example, start 0 gives 16 bytes.
         */
        private fun decodeName(start: Short, seed: Int, offset: Short, out: Array<Any?>) {
            var value = seed + 105
            val table = encodedBytes
            val length = start * 3 + 16
            var position = offset * 15 + 4
            val bytes = ByteArray(length)
            // count starts at -1 and is incremented before each write, so the first byte lands at
            // index 0.
            var count = -1
            val last = length - 1
            if (table == null) {
                position++
                count = -1
                value = value + last + 2
            }
            while (true) {
                count++
                bytes[count] = value.toByte()
                if (count == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table[position]
                position++
                value = value + step + 2
            }
        }
    }
}
