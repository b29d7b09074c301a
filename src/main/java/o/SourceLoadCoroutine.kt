// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.ds.SourceLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda of arity 2 whose body only marks its SourceLoader; create first runs a reflective
 * check that compares two values from a cached table and aborts when they differ.
 */
class SourceLoadCoroutine(
    private val loader: SourceLoader,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Byte tables and keys read by the private decoders below; keyTable and xorKey are private
     * mutable state, and the others are exposed as static fields.
     */
    companion object {
        @JvmField
        val stringTableD: ByteArray
        @JvmField
        val keyE: Int
        @JvmField
        val stringTableA: ByteArray
        @JvmField
        val keyB: Int
        private var keyTable: ByteArray
        @JvmField
        val keyIndex: Int
        private var xorKey: Long

        init {
            stringTableD = byteArrayOf()
            keyE = 206
            stringTableA = byteArrayOf()
            keyB = 88
            keyTable = byteArrayOf()
            keyIndex = 207
            xorKey = 3056501244501905614L
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption is rethrown here, so markConsumed runs only after a successful
        // resume.
        result.getOrThrow()
        loader.markConsumed()
        return Unit
    }

    /**
     * Every invocation goes through create, and so through the check, before the body runs with a
     * Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SourceLoadCoroutine).invokeSuspend(Result.success(Unit))

    // Decryption helpers for obfuscated string constructions.
    private fun decryptChars(seed: Int, encoded: CharArray, out: Array<Any?>) {
        // The holder carries both the loop index and the seed, and the decoded text goes into
        // out[0] instead of being returned, so callers pass a one-element array.
        val state = CharDecryptState()
        state.key = seed
        val length = encoded.size
        val decoded = LongArray(length)
        state.index = 0
        while (state.index < encoded.size) {
            // Each char code is XORed with index times seed and with xorKey XORed by a fixed
            // constant, so at index 0 only that constant term applies.
            decoded[state.index] = encoded[state.index].code.toLong() xor (state.index.toLong() * state.key) xor
                (xorKey xor 0xDF4D3FDCF609898AuL.toLong())
            state.index++
        }
        val result = CharArray(length)
        state.index = 0
        while (state.index < encoded.size) {
            // Narrowing to Char keeps only the low 16 bits of each decoded long.
            result[state.index] = decoded[state.index].toInt().toChar()
            state.index++
        }
        out[0] = String(result)
    }

    /**
     * Builds a byte string in which each byte is the previous one minus the next table byte plus
     * 2; the first byte is 114 - first*49 and reading starts at 7 - second*3.
     */
    private fun decodeFromTableA(first: Byte, skip: Int, second: Byte): String {
        val data = stringTableA
        var position = 7 - second * 3
        // Output size grows in steps of 27: skip 0 gives 4 bytes and skip 1 gives 31.
        val length = skip * 27 + 4
        var value = 114 - first * 49
        val result = ByteArray(length)
        var written = -1
        val end = length - 1
        if (data == null) {
            value = position + -value + 2
            position++
            written = -1
        }
        while (true) {
            written++
            result[written] = value.toByte()
            if (written == end) {
                // ISO-8859-1 maps each byte to one char, so the string has exactly length chars.
                return String(result, Charsets.ISO_8859_1)
            }
            value = value + -data[position] + 2
            position++
        }
    }

    /**
     * Uses the same scheme as decodeFromTableA, but each next byte is the previous one plus the
     * table byte plus 6, and reading starts at index count*41+4.
     */
    private fun decodeFromTableD(enc1: Byte, enc2: Byte, count: Int): String {
        // Length shrinks as enc2 grows: enc2 0 gives 42 bytes and enc2 1 gives 5.
        val length = 42 - enc2 * 37
        var value = 119 - enc1 * 8
        val data = stringTableD
        var ptr = count * 41 + 4
        val result = ByteArray(length)
        val end = length - 1
        var step: Int
        var index: Int
        if (data == null) {
            step = ptr
            index = 0
        } else {
            val current = 0
            // The first byte is written before any table read, so a length of 1 returns without
            // touching the table.
            result[current] = value.toByte()
            index = current + 1
            if (current == end) {
                return String(result, Charsets.ISO_8859_1)
            }
            step = data[ptr].toInt()
        }
        while (true) {
            ptr++
            value = value + step + 6
            val current = index
            result[current] = value.toByte()
            index = current + 1
            if (current == end) {
                break
            }
            step = data[ptr].toInt()
        }
        return String(result, Charsets.ISO_8859_1)
    }

    /**
     * Writes its result into out[0]: the first byte is key2+97, each next byte is the previous one
     * minus the table byte minus 4, reading starts at key1+4, and the length is offset*7+16, so
     * offset 0 gives 16 bytes.
     */
    private fun decryptFromKeys(key1: Byte, key2: Byte, offset: Short, out: Array<Any?>) {
        val length = offset * 7 + 16
        val data = keyTable
        var value = key2 + 97
        var ptr = key1 + 4
        val result = ByteArray(length)
        var i = -1
        val end = length - 1
        if (data == null) {
            var next = ptr
            next++
            value = ptr - end - 4
            i = -1
            ptr = next
        }
        while (true) {
            i++
            result[i] = value.toByte()
            if (i == end) {
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            val step = data[ptr]
            ptr++
            value = value - step - 4
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Integrity check: loads or refreshes a cached result table and deliberately crashes when its two values differ.
        run integrityCheck@{
            val table: Array<Any?>
            // needsRefresh is true when the stored value is -1 or has aged past the comparison
            // below, and false otherwise.
            val needsRefresh = try {
                val classLength = ImageFormat.getBitsPerPixel(0) + 19
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.resolve(
                    classLength,
                    (19695 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar(),
                    93 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                ) as Class<*>
                val fieldKey = (-stringTableA[6]).toByte()
                // Reads a static long from the resolved class; the field name decodes from
                // stringTableA with the same arguments that are used again when the new value is
                // stored below.
                val cachedAt = holder.getField(decodeFromTableA(fieldKey, fieldKey.toInt(), stringTableA[31])).getLong(null)
                if (cachedAt == -1L) {
                    true
                } else {
                    val classSeed = 39190 - TextUtils.indexOf("", '0')
                    val className = arrayOfNulls<Any>(1)
                    decryptChars(classSeed, charArrayOf(), className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodSeed = 821 - Color.red(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(methodSeed, charArrayOf(), methodName)
                    // A refresh is needed when the stored value plus 2013 is less than the current
                    // result of a static no-argument method on a reflectively loaded class.
                    cachedAt + 2013L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure in the lookup becomes a bare RuntimeException, so the original cause
                // and message are lost.
                throw RuntimeException()
            }
            if (!needsRefresh) {
                // combineMeasuredStates(0, 0) and resolveSizeAndState(0, 0, 0) both give 0, so
                // resolve receives 18, the char 19694 and 93.
                val holder = ClassResolver.resolve(
                    18 - View.combineMeasuredStates(0, 0),
                    (19694 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    93 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>
                val keys = stringTableA
                val fieldKey = keys[31]
                // Reuses the table already stored in a static field of the resolved class; the
                // field name decodes from the same stringTableA keys as the write in the refresh
                // branch.
                table = holder.getField(decodeFromTableA(fieldKey, fieldKey.toInt(), (-keys[6]).toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Thread priorities lie between -20 and 19, so adding 20 and shifting right by 6
                // gives 0, and the seed is always 22751.
                val contextSeed = ((Process.getThreadPriority(0) + 20) shr 6) + 22751
                val contextClassName = arrayOfNulls<Any>(1)
                decryptChars(contextSeed, charArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val getterSeed = 63559 - View.combineMeasuredStates(0, 0)
                val getterName = arrayOfNulls<Any>(1)
                decryptChars(getterSeed, charArrayOf(), getterName)
                // The object returned by a reflectively found static getter is cast to Context and
                // replaced by its application context when one exists.
                var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the whole check is abandoned, and create goes on to build the
                // coroutine normally.
                if (context == null) {
                    return@integrityCheck
                }
                val version: Int = try {
                    val ownerKey = (-keyTable[32]).toByte()
                    val ownerKey2 = keyTable[25]
                    val ownerName = arrayOfNulls<Any>(1)
                    decryptFromKeys(37.toByte(), ownerKey, ownerKey2.toShort(), ownerName)
                    val ownerClass = Class.forName(ownerName[0] as String)
                    val methodKey = (-keyTable[35]).toByte()
                    val methodKey2 = (keyIndex and 0x38).toByte()
                    val methodKey3 = keyTable[25]
                    val methodName = arrayOfNulls<Any>(1)
                    decryptFromKeys(methodKey, methodKey2, methodKey3.toShort(), methodName)
                    // The int passed on to the table builder comes from a static method that takes
                    // one Any argument and receives this coroutine.
                    ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions in InvocationTargetException, so
                    // rethrowing the cause surfaces the invoked method's own exception.
                    throw e.cause ?: e
                }
                table = try {
                    val classKey = stringTableD[20]
                    val classKey2 = (classKey - 1).toByte()
                    val tableClass = Class.forName(decodeFromTableD(classKey, classKey2, classKey2.toInt()))
                    val methodKey = (stringTableD[20] - 1).toByte()
                    val methodKey2 = stringTableD[20]
                    val methodName = decodeFromTableD(methodKey, methodKey2, methodKey2.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = keyTable[25]
                    val typeKey2 = keyTable[9]
                    val typeName = arrayOfNulls<Any>(1)
                    decryptFromKeys(typeKey, typeKey, typeKey2.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The table comes from a static method that takes a reflectively loaded type
                    // and two ints, called with the context, the version and 4.
                    tableClass.getMethod(methodName, *parameterTypes).invoke(null, context, version, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableHolder = ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 18,
                    (19693 - TextUtils.indexOf("", '0')).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 94
                ) as Class<*>
                val keys = stringTableA
                val fieldKey = keys[31]
                // Publishes the new table in the static field that the no-refresh branch reads,
                // before the timestamp is written.
                tableHolder.getField(decodeFromTableA(fieldKey, fieldKey.toInt(), (-keys[6]).toByte())).set(null, table)
                val refreshedAt: Long = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 39191
                    val className = arrayOfNulls<Any>(1)
                    decryptChars(classSeed, charArrayOf(), className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodSeed = (ViewConfiguration.getEdgeSlop() shr 16) + 821
                    val methodName = arrayOfNulls<Any>(1)
                    decryptChars(methodSeed, charArrayOf(), methodName)
                    // The current result of the same static method used in the freshness test
                    // becomes the new stored value.
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(
                    18 - View.MeasureSpec.getSize(0),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 19694).toChar(),
                    93 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>
                val timestampKey = (-stringTableA[6]).toByte()
                // Writes into the field read at the start of the check, so the next create
                // compares against this refresh.
                timestampHolder.getField(decodeFromTableA(timestampKey, timestampKey.toInt(), stringTableA[31]))
                    .set(null, refreshedAt)
            }
            // Both slots must hold IntArrays, and only their first elements are compared; equal
            // values end the check with no further effect.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                // On a mismatch the table is passed to two static methods on resolved classes, and
                // any exception they throw is unwrapped and propagated.
                val first = try {
                    (ClassResolver.resolve(
                        34 - Color.red(0),
                        (11457 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                        1134 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, table)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val classLength = TextUtils.indexOf("", "", 0) + 34
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(
                        classLength,
                        ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 11457).toChar(),
                        1134 - View.combineMeasuredStates(0, 0)
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, table)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                // The !! on a null Int throws NullPointerException before makeText runs, so no
                // Toast is shown.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Reached when the values match or no context was found; the new coroutine keeps the same
        // loader and takes the given completion.
        return SourceLoadCoroutine(loader, completion as Continuation<Any?>?) as Continuation<Unit>
    }
}
