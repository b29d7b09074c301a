/*
 * Runs as the body of a flow of `T`. It starts with a reflective check whose state array and
 * timestamp live in static fields of classes returned by `ClassTable.lookup`. That state is
 * recomputed from a `Context` only when the timestamp is -1 or more than 2002 behind a value read
 * through a reflected static call. Next it posts the request through `EventRepository`. When
 * events are on and the post returned text, it streams cached bodies keyed by name, header hash
 * and event id. Otherwise it emits the one stored copy, or nothing. The companion's tables and
 * decoders build every reflected class, method and field name.
 */
package app

import core.EventRepository
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Posts the request, then emits the stored response for it: as a live stream when events are on
 * and the request succeeded, otherwise once from the stored copy.
 */
class ResourceConnectivityLambda<T : Any>(private var sendEvents: Boolean, private var provider: EventRepository, private var name: String, private var headers: Map<*, *>, private var typeRef: TypeReference<T>, private var params: Map<*, *>) : suspend (FlowCollector<T>) -> Unit {

    /**
     * Each call runs the check, then exactly one POST, then emits. A failed post is not rethrown:
     * it is held in a `Result`, and only the cache path uses it.
     */
    override suspend fun invoke(collector: FlowCollector<T>) {
        // Integrity check; its result is kept in a hidden class and refreshed when the stored time is unset or too old
        var checkState: Array<Any?>? = null
        // `stale` is true when the stored time is -1, or when it plus 2002 is below the current
        // reading. Any exception during the lookup becomes a bare `RuntimeException`, so its cause
        // is not kept.
        val stale: Boolean = try {
            val timeLength = ExpandableListView.getPackedPositionChild(0L) + 19
            val maxVolume = AudioTrack.getMaxVolume()
            // The nested `if` maps the float to -1, 0 or 1 before it is subtracted. The same sign
            // idiom builds the other `lookup` arguments below.
            val timeKey = (19695 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
            val timeClass = ClassTable.lookup(timeLength, timeKey, 93 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
            val timeStart = fieldNameTable[31]
            val checkedAt = timeClass.getField(decodeNameSeeded(timeStart.toShort(), timeStart.toShort(), (-fieldNameTable[6]).toByte().toShort())).getLong(null)
            checkedAt == -1L || checkedAt + 2002L < Class.forName(decodeChars(false, intArrayOf(), byteArrayOf()))
                .getDeclaredMethod(decodeChars(true, intArrayOf(), byteArrayOf())).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // While fresh, the previously stored state array is reused instead of being recomputed.
        if (!stale) {
            val stateClass = ClassTable.lookup(View.getDefaultSize(0, 0) + 18,
                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 19694).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 93) as Class<*>
            val stateStart = (-fieldNameTable[6]).toByte()
            checkState = stateClass.getField(decodeNameSeeded(stateStart.toShort(), stateStart.toShort(), fieldNameTable[31].toShort())).get(null) as Array<Any?>
        } else {
            // On the stale path a `Context` comes from a reflected static call, and its
            // application context is preferred. With no context nothing is recomputed,
            // `checkState` stays null and the comparison below is skipped.
            var context = Class.forName(decodeChars(false, intArrayOf(), byteArrayOf()))
                .getMethod(decodeChars(false, intArrayOf(), byteArrayOf())).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context != null) {
                // The hash comes from a reflected method given this lambda instance. Reflection
                // wraps thrown exceptions, so rethrowing `e.cause` surfaces the original one.
                val appHash: Int = try {
                    val checkerClass = Class.forName(decodeName(nameBytes[7].toInt(), nameBytes[25], nameBytes[25].toInt()))
                    checkerClass.getMethod(decodeName(nameBytes[7].toInt(), nameBytes[31], nameBytes[7].toInt()), Any::class.java)
                        .invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new state is computed from the context, `appHash` and the constant 4, and
                // must be an `Array<Any?>`.
                checkState = try {
                    val classSize = (nameTable[19] - 1).toByte()
                    val classSeed = nameTable[19]
                    val targetClass = Class.forName(decodeNameTable(classSize, classSeed.toInt(), classSeed.toInt()))
                    val methodSize = nameTable[19]
                    val methodSeed = (methodSize - 1).toByte()
                    val methodName = decodeNameTable(methodSize, methodSeed.toInt(), methodSeed.toInt())
                    val typeStart = nameBytes[25]
                    val contextType = Class.forName(decodeName(typeStart.toInt(), (typeStart.toInt() or 0x25).toByte(), nameBytes[32].toInt()))
                    targetClass.getMethod(methodName, contextType, Int::class.java, Int::class.java)
                        .invoke(null, context, appHash, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateLength = TextUtils.getCapsMode("", 0, 0) + 18
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stateClass = ClassTable.lookup(stateLength,
                    (19694 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                    93 - View.MeasureSpec.getMode(0)) as Class<*>
                val stateStart = (-fieldNameTable[6]).toByte()
                // The state field is written before the time field. If writing the state throws,
                // the time stays old, so the next call is still stale and recomputes.
                stateClass.getField(decodeNameSeeded(stateStart.toShort(), stateStart.toShort(), fieldNameTable[31].toShort())).set(null, checkState)
                val now: Long = try {
                    Class.forName(decodeChars(false, intArrayOf(), byteArrayOf()))
                        .getDeclaredMethod(decodeChars(true, intArrayOf(), byteArrayOf())).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 18
                val timeKey = (19694 - TextUtils.indexOf("", "", 0)).toChar()
                val floatValue = TypedValue.complexToFloat(0)
                val timeClass = ClassTable.lookup(timeLength, timeKey,
                    93 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1)) as Class<*>
                val timeStart = fieldNameTable[31]
                timeClass.getField(decodeNameSeeded(timeStart.toShort(), timeStart.toShort(), (-fieldNameTable[6]).toByte().toShort())).set(null, now)
            }
        }
        // `os[0]` and `os[1]` must be `IntArray`s, and only their first elements are compared. A
        // different type there throws `ClassCastException`.
        val os = checkState
        if (os != null) {
            val first = (os[1] as IntArray)[0]
            val second = (os[0] as IntArray)[0]
            if (second != first) {
                val list = ArrayList<Any?>()
                // When the two slots differ, two reflected static methods each receive the whole
                // state array. Their results are collected in order, first
                // `RemoteActionCompatParcelizer`, then `write`.
                val o2: Any? = try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val length = 35 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    val key = (11457 - Color.green(0)).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ClassTable.lookup(length, key, 1135 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, os)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(o2)
                val o3: Any? = try {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassTable.lookup(35 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        (Drawable.resolveOpacity(0, 0) + 11457).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 1134) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, os)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(o3)
                Toast.makeText(null, second + (null as Int), 1).show()
            }
        }

        // `catch (Throwable)` turns every exception from `post` into a failed `Result`.
        val result: Result<String?> = try {
            Result.success(provider.post("POST", name, headers, params, sendEvents))
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // `response` is null both when the post failed and when it returned null. Both cases take
        // the one-shot cache path.
        val response: String? = result.getOrNull()
        if (sendEvents && response != null) {
            // `Map.hashCode` depends on content, so equal header maps share a cache key. For
            // example, the same name with different headers reads a different row unless their
            // hashes collide.
            val hashCode = headers.hashCode()
            var eventId = ""
            // event is lateinit; while unset there is no event id
            val event: PrireRoEvent? = try {
                provider.event
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (event != null) {
                eventId = event.appEIDPID
            }
            val reference = typeRef
            // `distinctUntilChanged` drops repeated equal rows. `mapNotNull` skips missing rows
            // and null bodies. `flowOn` runs the observation and parsing on `provider.dispatcher`,
            // while emission stays in the collector's context.
            val flow = provider.repository.cacheDao().observe(name, hashCode, eventId).distinctUntilChanged()
            collector.emitAll(
                flow.mapNotNull { it?.body }
                    .map { EventRepository.mapper().readValue(it, reference) }
                    .flowOn(provider.dispatcher)
            )
            // The return keeps the one-shot path below from emitting a second value after the
            // stream ends.
            return
        }
        var appEIDPID = ""
        val event: PrireRoEvent? = try {
            provider.event
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (event != null) {
            appEIDPID = event.appEIDPID
        }
        val hashCode = headers.hashCode()
        // This reads the row once. A missing row returns without emitting, so the flow completes
        // empty.
        val cached = provider.repository.cacheDao().fetch(name, hashCode, appEIDPID)
        if (cached == null) {
            return
        }
        // Passing `typeRef` keeps the generic `T` for `readValue`, so parameterised types decode
        // correctly.
        val value: T = EventRepository.mapper().readValue(cached.body, typeRef)
        collector.emit(value)
    }

    companion object {

        @JvmField
        val nameTable: ByteArray = byteArrayOf()

        const val NAME_TABLE_KEY = 104

        @JvmField
        val fieldNameTable: ByteArray = byteArrayOf()

        const val FIELD_NAME_KEY = 16

        private var nameBytes: ByteArray = byteArrayOf()

        const val NAME_BYTES_KEY = 171

        private var nameChars: CharArray = charArrayOf()

        /**
         * `params` holds start, length, shift and rotation in slots 0 to 3. Each char of
         * `nameChars` is XORed with the long constant, and only its low 16 bits survive `toChar`.
         * Then the slice is copied out, optionally unfolded, rotated, reversed and shifted down,
         * in that order.
         */
        private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?): String {
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars: CharArray? = nameChars
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (chars[index].code.toLong() xor 0xb56de8720bf40e9aUL.toLong()).toInt().toChar()
                }
                chars = unmasked
            }
            var decoded = CharArray(length)
            System.arraycopy(chars, start, decoded, 0, length)
            if (flags != null) {
                // Unfolding turns each stored char into twice its code, plus 1 when its flag is 1,
                // minus the previous output. For example, codes [3, 4] with flags [1, 0] give
                // 3*2+1-0 = 7, then 4*2-7 = 1.
                val unfolded = CharArray(length)
                var index = 0
                var previous = '\u0000'
                while (index < length) {
                    if (flags[index].toInt() == 1) {
                        unfolded[index] = ((decoded[index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unfolded[index] = ((decoded[index].code shl 1) - previous.code).toChar()
                    }
                    previous = unfolded[index]
                    index++
                }
                decoded = unfolded
            }
            // This is a left rotation by `rotation`. For example, "abcde" with `rotation` 2 copies
            // "ab" to the tail and "cde" to the front, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, decoded, tail, rotation)
                System.arraycopy(copy, rotation, decoded, 0, tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                var index = 0
                while (index < length) {
                    reversed[index] = decoded[length - index - 1]
                    index++
                }
                decoded = reversed
            }
            // `params[2]` is the same value as `shift`, so every char is lowered by that amount.
            if (shift > 0) {
                var index = 0
                while (index < length) {
                    decoded[index] = (decoded[index].code - params[2]).toChar()
                    index++
                }
            }
            return String(decoded)
        }

        /**
         * The string length is `size*27+4` and the first byte is `seed*49+65`. The reading index
         * starts at `6-3*start` and is pre-incremented, and each next byte is the previous one
         * plus 2 minus that table entry. For example, start 0 and size 0 give 4 bytes, using
         * `fieldNameTable[7]` through `[9]`.
         */
        private fun decodeNameSeeded(start: Short, seed: Short, size: Short): String {
            val table: ByteArray? = fieldNameTable
            var index = 6 - start * 3
            var value = seed * 49 + 65
            val length = size * 27 + 4
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                position = 0
                value = value + -index + 2
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    break
                }
                val delta = table!![index]
                position = next
                value = value + -delta + 2
            }
            // latin-1 turns each byte into one char
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * The length is `23-3*size`, the first byte is `seed*38+73`, and reading starts at
         * `start*19+4`. Unlike the other decoders, it reads at `index` before incrementing it, and
         * each step adds the entry minus 4. For example, size 7 gives 2 bytes, which needs one
         * entry.
         */
        private fun decodeNameTable(size: Byte, seed: Int, start: Int): String {
            var value = seed * 38 + 73
            val length = 23 - size * 3
            var index = start * 19 + 4
            val table: ByteArray? = nameTable
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                index++
                position = -1
                value = value + last - 4
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    break
                }
                val delta = table!![index]
                index++
                value = value + delta - 4
            }
            // latin-1 turns each byte into one char
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * The length is `23-7*size`, the first byte is `106-seed`, and the index starts at
         * `40-start` and is pre-incremented before each read. Each next byte adds the table entry
         * minus 4. For example, size 3 with start 0 yields 2 bytes, using `nameBytes[41]` only.
         */
        private fun decodeName(size: Int, start: Byte, seed: Int): String {
            val length = 23 - size * 7
            var index = 40 - start
            val table: ByteArray? = nameBytes
            var value = 106 - seed
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                value = length + index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // latin-1 turns each byte into one char
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value + table!![index] - 4
                position = next
            }
        }
    }
}
