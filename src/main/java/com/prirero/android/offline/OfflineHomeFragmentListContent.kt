/*
 * Acts as a function object that takes a LazyListScope, runs a check, then adds one lazy list item
 * per element of a list read from derived state. The check resolves classes, fields and methods by
 * reflection, using names that the companion's decoders build at run time from its tables. It
 * either reads a cached two-slot array from a static field, when a static timestamp is set and
 * recent enough, or computes the array, stores it and records a new timestamp. The first element
 * of slot 0 is then compared with the first element of slot 1. The list is built after the check,
 * and also after the check ends early because no context is available.
 */
package com.prirero.android.offline

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.ComposeView
import o.ClassResolver
import o.IntegrityMismatch
import o.LoopCounter
import o.OfflineHomeState
import androidx.compose.runtime.derivedStateOf
import com.prirero.android.spotmanmenu.rows.Row

class OfflineHomeFragmentListContent(private val offlineHomeState: OfflineHomeState, private val banner: ComposeView) : (Any?) -> Any? {

    override fun invoke(scopeArg: Any?): Any? {
        // The cast throws ClassCastException for any argument that is not a LazyListScope; nothing
        // is added to the scope before the check finishes.
        val scope = scopeArg as LazyListScope
        // Compares the two stored check values; they are recomputed first when their timestamp is missing or stale
        run integrityCheck@{
            val checkValues: Array<Any?>
            // The cache counts as fresh only when the stored stamp is not -1 and stamp + 2033 is
            // at least the current value returned by the reflected clock method; for example,
            // stamp 1000 stays fresh until the clock passes 3033. Any exception on this path is
            // replaced by a bare RuntimeException, which drops the original cause.
            val cacheFresh = try {
                val stampClass = ClassResolver.resolve(
                    15 - TextUtils.indexOf("", '0', 0),
                    (11524 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                    77 - View.resolveSize(0, 0)
                ) as Class<*>
                val nameStart = (nameTable[9] - 1).toByte()
                val nameOffset = nameTable[22]
                val stamp = stampClass.getField(decodeName(nameStart.toInt(), nameOffset, (nameOffset - 3).toByte().toInt()))
                    .getLong(null)
                // A stamp of -1 means no values have been stored yet, so the values must be
                // computed.
                if (stamp == -1L) {
                    false
                } else {
                    val clockLength = 22 - (Process.myPid() shr 22)
                    val clockOffset = ViewConfiguration.getKeyRepeatTimeout() shr 16
                    val clockKey = (3296 - Color.red(0)).toChar()
                    val clockClassName = arrayOfNulls<Any>(1)
                    // decodeChars returns nothing; it writes the decoded string into slot 0 of the
                    // one-element array, which is read on the next line.
                    decodeChars(clockLength, clockOffset, clockKey, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodLength = 15 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val methodOffset = 21 - TextUtils.lastIndexOf("", '0')
                    val methodKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(methodLength, methodOffset, methodKey, clockMethodName)
                    stamp + 2033L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The fresh branch reads the same static field that the other branch writes below, so
            // both branches must resolve the same class and field name.
            if (cacheFresh) {
                val classLength = 16 - TextUtils.getOffsetAfter("", 0)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val valuesClass = ClassResolver.resolve(
                    classLength,
                    ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 11523).toChar(),
                    77 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                val nameOffset = (nameTable[9] - 1).toByte()
                checkValues = valuesClass.getField(decodeName(41, nameOffset, (nameOffset.toInt() or 0x10).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                val appClassLength = 25 - ExpandableListView.getPackedPositionChild(0L)
                val appClassOffset = 36 - TextUtils.indexOf("", '0', 0, 0)
                val appClassKey = (64207 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                val appClassName = arrayOfNulls<Any>(1)
                decodeChars(appClassLength, appClassOffset, appClassKey, appClassName)
                val appClass = Class.forName(appClassName[0] as String)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val appMethodLength = 19 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val appMethodOffset = 63 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val appMethodKey = View.MeasureSpec.getSize(0).toChar()
                val appMethodName = arrayOfNulls<Any>(1)
                decodeChars(appMethodLength, appMethodOffset, appMethodKey, appMethodName)
                // The context comes from a no-argument static method found by reflection. A null
                // result, or a null application context, ends the check through the labelled
                // return without computing or storing anything, and the list is still built.
                var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }
                // The hash is an Int from a static method that takes this instance as its only
                // Object argument. On failure, the cause is rethrown when present, which unwraps
                // the InvocationTargetException from Method.invoke so the target method's own
                // exception propagates.
                val hash = try {
                    val hashArgs = arrayOf<Any?>(this)
                    val classStart = bytesTable[5]
                    val classOffset = (classStart - 1).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeClassName(classStart.toShort(), classOffset.toShort(), classOffset, hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodStart = (bytesTable[5] - 1).toByte()
                    val methodOffset = bytesTable[5]
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeClassName(methodStart.toShort(), methodOffset.toShort(), (methodOffset - 1).toByte(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The compute method takes the context and the hash in that order and returns the
                // array whose slots are compared at the end. The arguments are assigned out of
                // order, but each is placed by its index.
                checkValues = try {
                    val computeArgs = arrayOfNulls<Any>(2)
                    computeArgs[1] = hash
                    computeArgs[0] = context
                    val computeLength = Color.red(0) + 16
                    val computeKey = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11524).toChar()
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        computeLength,
                        computeKey,
                        78 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    ) as Class<*>)
                        .getMethod(
                            decodeName(46, (nameTable[24] + 1).toByte(), nameTable[14].toInt()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        ).invoke(null, *computeArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val minVolume = AudioTrack.getMinVolume()
                val valuesClass = ClassResolver.resolve(
                    16 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    (11524 - Color.blue(0)).toChar(),
                    77 - (Process.myPid() shr 22)
                ) as Class<*>
                val nameOffset = (nameTable[9] - 1).toByte()
                // The new array goes into the static field that the fresh branch reads. The
                // timestamp is refreshed afterwards, so a later call within the window skips this
                // computation.
                valuesClass.getField(decodeName(41, nameOffset, (nameOffset.toInt() or 0x10).toByte().toInt())).set(null, checkValues)
                // The current clock value becomes the new stamp; any failure while reading it is
                // again turned into a plain RuntimeException.
                val now = try {
                    val clockLength = View.MeasureSpec.getSize(0) + 22
                    val clockOffset = ViewConfiguration.getKeyRepeatDelay() shr 16
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val clockKey = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 3295).toChar()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(clockLength, clockOffset, clockKey, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodLength = View.resolveSizeAndState(0, 0, 0) + 15
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val methodOffset = 23 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    val methodKey = View.getDefaultSize(0, 0).toChar()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(methodLength, methodOffset, methodKey, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 17,
                    (TextUtils.getCapsMode("", 0, 0) + 11524).toChar(),
                    77 - Color.blue(0)
                ) as Class<*>
                val table = nameTable
                val stampStart = (table[9] - 1).toByte()
                val stampOffset = table[22]
                // The stamp is written to the field tested at the start, replacing -1 or an older
                // value.
                stampClass.getField(decodeName(stampStart.toInt(), stampOffset, (stampOffset - 3).toByte().toInt())).set(null, now)
            }
            // Each slot must hold an IntArray and only its first element is compared; a slot of
            // another type throws ClassCastException and an empty array throws an index exception.
            val expected = (checkValues[1] as IntArray)[0]
            val actual = (checkValues[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityMismatch(actual, expected, 512)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
        // derivedStateOf recomputes through StateDataLambda only when state it reads changes. Its
        // value is read once here for the count, while each item's content receives itemsState
        // itself.
        val itemsState = derivedStateOf(
            StateDataLambda(offlineHomeState)
        )
        val list = itemsState.value as List<*>
        // The count is the list size, and the key is null, so items are identified by position.
        // ItemAtIndexLambda fills the content-type argument. Each item's content casts the list to
        // List<Row>, so the elements must be Row.
        scope.items(
            list.size,
            null,
            ItemAtIndexLambda(list as List<Any>),
            { index -> ItemsIndexedContent(list as List<Row>, itemsState, banner)(this, index) }
        )
        return Unit
    }

    companion object {
        @JvmField
        val nameTable: ByteArray = byteArrayOf()
        const val nameTableKey = 157
        private val bytesTable: ByteArray = byteArrayOf()
        const val tableKey = 136
        private val seed = -6068676562482670025L
        private val charTable: CharArray = charArrayOf()

        /**
         * Throws ClassCastException when the state's value is not a List; a null value also fails
         * the non-null cast.
         */
        @JvmStatic
        fun readItems(state: androidx.compose.runtime.State<*>): List<*> {
            return state.value as List<*>
        }

        // Decodes a string from charTable, XOR-keyed by seed, position and key
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val counter = LoopCounter()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                values[counter.index] = (charTable[counter.index + offset].code.toLong() xor 0xC64C21510D8CB67BuL.toLong())
                    .toInt().toChar().code.toLong() xor
                    (counter.index.toLong() * (0xC64C21510D8CB67BuL.toLong() xor seed)) xor
                    key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            // A second pass truncates each long to a Char, so only the low 16 bits of each
            // computed value survive.
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        // Decodes a name from nameTable as a running difference of its bytes
        private fun decodeName(start: Int, offset: Byte, lengthKey: Int): String {
            // The first byte is start + 73, and each later byte is the previous value minus
            // nameTable[offset + 4 + i]. For example, start 10 gives 83, and a table byte of 3
            // then gives 80. The length is 20 - lengthKey, so lengthKey must be below 20.
            var index = offset + 4
            var value = start + 73
            val length = 20 - lengthKey
            val table: ByteArray? = nameTable
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = -value + last
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                // The method returns once the last position is filled, so a length of 1 reads no
                // table bytes; bytes are masked to 0..255 and mapped one to one onto chars.
                if (position == last) {
                    return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                }
                value = -table!![index] + value
                index++
                position = next
            }
        }

        // Decodes a class or method name from bytesTable as a running difference of its bytes
        private fun decodeClassName(start: Short, offsetKey: Short, lengthKey: Byte, out: Array<Any?>) {
            val table: ByteArray? = bytesTable
            // The length is lengthKey * 2 + 16, reading starts at index 19 - offsetKey * 15, and
            // the first byte is start + 105. Each later byte is the previous one minus the table
            // byte plus 2; for example, start 5 gives 110, and a table byte of 4 then gives 108.
            val length = lengthKey * 2 + 16
            var index = 19 - offsetKey * 15
            var value = start + 105
            val decoded = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                val shifted = last - index
                index++
                value = shifted + 2
                position = -1
            }
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    // The result is passed back through slot 0 of out, in the same way as
                    // decodeChars.
                    out[0] = String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                    return
                }
                val step = table!![index]
                index++
                value = value - step + 2
            }
        }
    }
}
