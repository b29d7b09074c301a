/*
 * Checks a cached state before emitting the first map stored under a key for the current event.
 * `invoke` reads a timestamp from a static field, found by reflection on a class that
 * `ClassResolver` locates. If the timestamp is -1 or too old against a clock method that is also
 * reached by reflection, it rebuilds a two-entry state array. The rebuild obtains an application
 * Context and an integer from reflected methods, then writes the new array and a fresh timestamp
 * back into static fields. When the first ints of the array's two entries differ, the array is
 * passed to two further reflected methods. The method then observes the cache row for the key,
 * decodes it through `StringFlowMapper` and `MapDecodingFlow` on the repository's dispatcher, and
 * emits the first result.
 */
package o

import core.EventRepository
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Looks up the stored JSON for [lookupKey] in the scope of the current event and emits the first
 * decoded map, or null when there is none.
 */
class AppEventLookupLambda(
    private val provider: EventRepository,
    private val lookupKey: String
) : suspend (FlowCollector<Map<String, Any?>?>, Any?) -> Unit {
    /**
     * The labelled blocks control the path. `return@refresh` skips to the rebuild,
     * `return@stateLoaded` jumps straight to the comparison with the cached array, and
     * `return@integrityCheck` skips the whole check when no Context is available.
     */
    override suspend fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        // Integrity check: reloads the cached state when it is missing or stale and aborts when its two values differ
        run integrityCheck@{
            // Filled either from the cached static field or by the rebuild; later it is read with
            // `!!`.
            var integrityState: Array<*>? = null
            run stateLoaded@{
                run refresh@{
                    try {
                        // Each resolver argument comes from a platform call that is fixed in
                        // normal runs. For example, `complexToFloat(0)` is 0, so the index is 18 -
                        // 0 = 18.
                        val complexFloat = TypedValue.complexToFloat(0)
                        val stampClassIndex = 18 - (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1)
                        val stampClassKey = (19693 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val checkedAt = (ClassResolver.resolve(
                            stampClassIndex,
                            stampClassKey,
                            94 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                        ) as Class<*>)
                            .getField(decodeAppEventLookupLambdaA(
                                encodedBytesC[31].toInt(),
                                (-encodedBytesC[6]).toByte(),
                                encodedBytesC[31]
                            ))
                            .getLong(null)
                        // A stored -1 means no state has been loaded yet, so the rebuild is
                        // forced.
                        if (checkedAt == -1L) return@refresh
                        val clockClassIndex = Process.getGidForName("") + 22568
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeAppEventLookupLambdaD(clockClassIndex, charArrayOf(), clockClassName)
                        val clockClass = Class.forName(clockClassName[0] as String)
                        val complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val clockMethodIndex = 4073 - (if (complexFraction > 0.0f) 1 else if (complexFraction == 0.0f) 0 else -1)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeAppEventLookupLambdaD(clockMethodIndex, charArrayOf(), clockMethodName)
                        // The rebuild runs once more than 1863 clock units have passed. With
                        // checkedAt 1000, a clock of 2864 rebuilds (2863 < 2864), while a clock of
                        // 2863 keeps the cache.
                        if (checkedAt + 1863L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                            return@refresh
                        }
                    } catch (e: Exception) {
                        // Any reflective failure in the staleness check is replaced by a bare
                        // RuntimeException, and the original cause is dropped.
                        throw RuntimeException()
                    }
                    // The cache is fresh, so the stored array is read and the rebuild is skipped.
                    // The thread time is at least 0, so the index is 19 - 1 = 18. A positive
                    // uptime gives 94 - 1 = 93, which matches the stamp class resolved above from
                    // a positive zoom timeout.
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val cacheClassIndex = 19 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val cacheClassKey = (View.resolveSize(0, 0) + 19694).toChar()
                    val uptime = SystemClock.uptimeMillis()
                    val cacheClass = ClassResolver.resolve(
                        cacheClassIndex,
                        cacheClassKey,
                        94 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    ) as Class<*>
                    integrityState = cacheClass.getField(decodeAppEventLookupLambdaA(
                        (-encodedBytesC[6]).toByte().toInt(),
                        encodedBytesC[31],
                        (-encodedBytesC[6]).toByte()
                    )).get(null) as Array<*>?
                    return@stateLoaded
                }
                // This is the rebuild path, reached when the stamp is -1 or stale.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val contextClassIndex = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 30342
                val contextClassName = arrayOfNulls<Any>(1)
                decodeAppEventLookupLambdaD(contextClassIndex, charArrayOf(), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodIndex = TextUtils.indexOf("", "") + 55207
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeAppEventLookupLambdaD(contextMethodIndex, charArrayOf(), contextMethodName)
                // The Context comes from a reflected static no-argument method and is narrowed to
                // its application context. Without one, the check ends and the state is left
                // unchanged.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) return@integrityCheck
                // The integer comes from a reflected static method that receives this lambda. The
                // reflective wrapper is unwrapped by rethrowing its cause, so callers see the
                // underlying exception.
                val signature = try {
                    val signatureArgs = arrayOf<Any?>(this)
                    val offsetByte = decodeTableBytes[25]
                    val startByte = decodeTableBytes[32]
                    val lengthByte = decodeTableBytes[25]
                    val signatureClassName = arrayOfNulls<Any>(1)
                    decodeAppEventLookupLambdaC(offsetByte.toInt(), startByte, lengthByte, signatureClassName)
                    val signatureClass = Class.forName(signatureClassName[0] as String)
                    val methodOffsetByte = decodeTableBytes[31]
                    val methodLengthByte = decodeTableBytes[25]
                    val signatureMethodName = arrayOfNulls<Any>(1)
                    decodeAppEventLookupLambdaC(
                        methodOffsetByte.toInt(),
                        (methodOffsetByte.toInt() and 0x38).toByte(),
                        methodLengthByte,
                        signatureMethodName
                    )
                    signatureClass.getMethod(signatureMethodName[0] as String, Any::class.java)
                        .invoke(null, *signatureArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The array is built by a reflected static method with parameters (Context, int,
                // int), called with the context, the integer above and 4.
                integrityState = try {
                    val stateArgs = arrayOfNulls<Any>(3)
                    stateArgs[2] = 4
                    stateArgs[1] = signature
                    stateArgs[0] = context
                    val one: Byte = 1
                    val stateClass = Class.forName(decodeAppEventLookupLambdaB(one.toShort(), one, one.toInt()))
                    val zero: Byte = 0
                    val stateMethodName = decodeAppEventLookupLambdaB(zero.toShort(), zero, zero.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val startByte = decodeTableBytes[25]
                    val lengthByte = decodeTableBytes[7]
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeAppEventLookupLambdaC(37, startByte, lengthByte, contextTypeName)
                    parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    stateClass.getMethod(stateMethodName, *parameterTypes).invoke(null, *stateArgs) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // The new array goes into the same static field that the fresh-cache path reads,
                // so later calls reuse it.
                val storedStateClass = ClassResolver.resolve(
                    18 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 19694).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 93
                ) as Class<*>
                storedStateClass.getField(decodeAppEventLookupLambdaA(
                    (-encodedBytesC[6]).toByte().toInt(),
                    encodedBytesC[31],
                    (-encodedBytesC[6]).toByte()
                )).set(null, integrityState)
                // The rebuild time comes from the same reflected clock as the staleness check.
                // Storing it in the stamp field keeps the next 1863 units on the fresh-cache path.
                val refreshedAt = try {
                    val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val clockClassIndex = 22567 - (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1)
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeAppEventLookupLambdaD(clockClassIndex, charArrayOf(), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodIndex = 4073 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeAppEventLookupLambdaD(clockMethodIndex, charArrayOf(), clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    Color.blue(0) + 18,
                    (19694 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    92 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>
                stampClass.getField(decodeAppEventLookupLambdaA(
                    encodedBytesC[31].toInt(),
                    (-encodedBytesC[6]).toByte(),
                    encodedBytesC[31]
                )).set(null, refreshedAt)
            }
            // Entries 1 and 0 must both be IntArrays, and only their first elements are compared.
            // A cached array that is null or shorter fails here with an exception.
            val expected = (integrityState!![1] as IntArray)[0]
            val actual = (integrityState!![0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the array is handed to two reflected static methods in turn. Each
                // call's wrapped exception is unwrapped before being rethrown.
                val results = ArrayList<Any?>()
                val firstResult = try {
                    val args = arrayOf<Any?>(integrityState)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 34,
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 11457).toChar(),
                        1134 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    val args = arrayOf<Any?>(integrityState)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ClassResolver.resolve(
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 33,
                        (11456 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        1134 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Empty when no event has been set yet
        val encodedEsn = try {
            // `event` throws `UninitializedPropertyAccessException` until it has been assigned;
            // that exception is caught here.
            provider.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val type = MapTypeReference()

        // Observes the cache row for (`lookupKey`, 0, `encodedEsn`) and drops consecutive equal
        // strings before decoding. `flowOn` moves that upstream work onto `provider.dispatcher`.
        // `firstOrNull` takes one map and cancels the rest, and it emits null when the flow
        // completes without a value.
        collector.emit(
            MapDecodingFlow(
                StringFlowMapper(
                    provider.database.cacheDao()
                        .observe(lookupKey, 0, encodedEsn)
                        .distinctUntilChanged()
                ),
                type
            )
                .flowOn(provider.dispatcher)
                .firstOrNull()
        )
    }

    companion object {
        @JvmField
        val encodedBytesD: ByteArray = byteArrayOf()

        @JvmField
        val encodedLengthD: Int = 16

        @JvmField
        val encodedBytesC: ByteArray = byteArrayOf()

        @JvmField
        val encodedLengthB: Int = 160

        private var decodeTableBytes: ByteArray = byteArrayOf()

        @JvmField
        val encodedLengthC: Int = 84

        private var decodeKey: Long = 2135863511221808632L

        // Decodes a string from encodedBytesC, each byte derived from the previous one
        private fun decodeAppEventLookupLambdaA(lengthKey: Int, valueKey: Byte, offsetKey: Byte): String {
            // The output length is 31 - lengthKey * 27, so lengthKey 1 gives 4 bytes. The first
            // byte comes from valueKey, and each later byte is the previous value minus the next
            // table byte plus 2.
            var totalCount = 114 - valueKey * 49
            var globalOffset = 6 - offsetKey * 3
            val totalLen = 31 - lengthKey * 27
            val targetBytes: ByteArray? = encodedBytesC
            val buffer = ByteArray(totalLen)
            if (targetBytes == null) {
                totalCount = globalOffset - totalCount + 2
            }
            var i = 0
            // The byte is written before `next` is checked, so exactly `totalLen` bytes are
            // produced. Table reads start one past the initial `globalOffset`.
            while (true) {
                val next = i + 1
                buffer[i] = totalCount.toByte()
                globalOffset++
                if (next == totalLen) break
                totalCount = totalCount - targetBytes!![globalOffset] + 2
                i = next
            }
            // ISO_8859_1 maps each byte to one character, so the string length equals the buffer
            // length.
            return String(buffer, Charsets.ISO_8859_1)
        }

        // Decodes a string from encodedBytesD, each byte derived from the previous one
        @JvmStatic
        private fun decodeAppEventLookupLambdaB(param1: Short, param2: Byte, param3: Int): String {
            // The output length is param3 * 5 + 20, so 0 gives 20 and 1 gives 25. The first byte
            // is param2 * 38 + 73, and each later byte adds the next table byte minus 12, reading
            // from 28 - param1 * 24 onward.
            var mask = 27 - param1 * 24
            val globalOffset = param3 * 5 + 20
            val targetBytes: ByteArray? = encodedBytesD
            var mask2 = param2 * 38 + 73
            val buffer = ByteArray(globalOffset)
            val totalLen = globalOffset - 1
            if (targetBytes == null) {
                mask2 = mask + totalLen - 12
            }
            var localIndex = 0
            while (true) {
                buffer[localIndex] = mask2.toByte()
                mask++
                if (localIndex == totalLen) break
                val v = targetBytes!![mask]
                localIndex++
                mask2 = mask2 + v - 12
            }
            return String(buffer, Charsets.ISO_8859_1)
        }

        // Decodes a string from decodeTableBytes into result[0]
        @JvmStatic
        private fun decodeAppEventLookupLambdaC(offset: Int, start: Byte, length: Byte, result: Array<Any?>) {
            // The output length is length * 7 + 16 and the first byte is start + 97. Each later
            // byte adds the table byte at 41 - offset onward, minus 4.
            val first = start + 97
            val size = length * 7 + 16
            val table: ByteArray? = decodeTableBytes
            var index = 41 - offset
            val buffer = ByteArray(size)
            var acc = size - 1
            run decode@{
                var pos: Int
                var delta: Int
                val last: Int
                if (table == null) {
                    pos = 0
                    delta = index
                    last = acc
                } else {
                    buffer[0] = first.toByte()
                    pos = 1
                    // A one-byte buffer is complete after the first byte, so no table read
                    // happens.
                    if (acc == 0) return@decode
                    delta = table[index].toInt()
                    last = acc
                    acc = first
                }
                while (true) {
                    index++
                    val current = pos
                    acc = acc + delta - 4
                    buffer[current] = acc.toByte()
                    pos = current + 1
                    if (current == last) break
                    delta = table!![index].toInt()
                }
            }
            result[0] = String(buffer, Charsets.ISO_8859_1)
        }

        // XOR-decodes the given characters with the key and index into result[0]
        private fun decodeAppEventLookupLambdaD(param1: Int, latinLetter: CharArray, result: Array<Any?>) {
            // Each character is XORed with its index times param1 and with a mask derived from
            // `decodeKey`. Only the low 16 bits survive the conversion back to Char.
            val length = latinLetter.size
            val mixed = LongArray(length)
            var i = 0
            while (i < latinLetter.size) {
                mixed[i] = latinLetter[i].code.toLong() xor
                        (i.toLong() * param1) xor
                        (decodeKey xor 0xdf4d3fdcf609898aUL.toLong())
                i++
            }
            val chars = CharArray(length)
            var j = 0
            while (j < latinLetter.size) {
                chars[j] = mixed[j].toInt().toChar()
                j++
            }
            result[0] = String(chars)
        }
    }
}
