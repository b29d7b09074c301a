package app

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

data class PendingUpvotes private constructor(private val upvotes: List<String>, @JvmField val downvotes: List<String>) {

    @JvmField
    val isEmpty: Boolean = upvotes.isEmpty() && downvotes.isEmpty()

    constructor(marker: Byte) : this(emptyList(), emptyList())

    constructor() : this(0.toByte())

    fun upvotes(): List<String> {
        val table: Array<Any?>
        // The stored table is reused unless no time is stored or the stored time has expired
        val useStored: Boolean = try {
            val holder = ClassLookup.find(
                17 - TextUtils.indexOf("", '0', 0),
                (View.resolveSize(0, 0) + 19694).toChar(),
                93 - (ViewConfiguration.getTouchSlop() shr 8)
            ) as Class<*>
            val key = encodedBytes[31]
            val storedTime = holder.getField(decodeText(key.toInt(), key.toInt(), (-encodedBytes[6]).toByte().toInt())).getLong(null)
            if (storedTime == -1L) {
                false
            } else {
                val expiry = storedTime + 2045L
                val clockRotation = Color.rgb(0, 0, 0) + 16777238
                val clockChars = CharArray(0)
                val clockLength = KeyEvent.normalizeMetaState(0) + 22
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val clockOffset = 185 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockRotation, false, clockChars, clockLength, clockOffset, clockName)
                val clock = Class.forName(clockName[0] as String)
                val timeRotation = View.MeasureSpec.getMode(0) + 2
                val timeChars = CharArray(0)
                val timeLength = 15 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val timeOffset = 189 - KeyEvent.getDeadChar(0, 0)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(timeRotation, true, timeChars, timeLength, timeOffset, timeName)
                expiry >= (clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        if (useStored) {
            val holder = ClassLookup.find(
                Color.green(0) + 18,
                (19694 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                93 - TextUtils.getTrimmedLength("")
            ) as Class<*>
            val fieldBytes = encodedBytes
            val fieldKey = (-fieldBytes[6]).toByte()
            table = holder.getField(decodeText(fieldKey.toInt(), fieldKey.toInt(), fieldBytes[31].toInt())).get(null) as Array<Any?>
        } else {
            val ownerRotation = (ViewConfiguration.getLongPressTimeout() shr 16) + 3
            val ownerChars = CharArray(0)
            val ownerLength = TextUtils.indexOf("", "") + 26
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val ownerOffset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 184
            val ownerName = arrayOfNulls<Any>(1)
            decodeChars(ownerRotation, true, ownerChars, ownerLength, ownerOffset, ownerName)
            val contextOwner = Class.forName(ownerName[0] as String)
            val complexToFloat = TypedValue.complexToFloat(0)
            val getterRotation = 13 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val getterChars = CharArray(0)
            val getterLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 18
            val getterOffset = 192 - ExpandableListView.getPackedPositionType(0L)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterRotation, true, getterChars, getterLength, getterOffset, getterName)
            var context = contextOwner.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return upvotes
            }

            val code: Int = try {
                val args = arrayOf<Any?>(this)
                val classLengthKey = secondBytes[7]
                val classValueKey = secondBytes[25]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(classLengthKey, 36, classValueKey.toInt(), className)
                val helper = Class.forName(className[0] as String)
                val methodLengthKey = secondBytes[7]
                val methodValueKey = secondBytes[7]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(methodLengthKey, (methodLengthKey.toInt() or 0x14).toByte().toShort(), methodValueKey.toInt(), methodName)
                helper.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            table = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = code
                args[0] = context
                val classKey = (emptyBytes[19] - 1).toByte()
                val target = Class.forName(decodeLabel(classKey, classKey, classKey))
                val methodKey = emptyBytes[19]
                val methodName = decodeLabel(methodKey, methodKey, methodKey)
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeLengthKey = secondBytes[25]
                val typePositionKey = secondBytes[9]
                val typeValueKey = secondBytes[32]
                val typeName = arrayOfNulls<Any>(1)
                decodeBytes(typeLengthKey, typePositionKey.toShort(), typeValueKey.toInt(), typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                target.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val uptimeMillis = SystemClock.uptimeMillis()
            val tableHolderId = 19 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val tableHolderKey = (19694 - TextUtils.getCapsMode("", 0, 0)).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val tableHolder = ClassLookup.find(
                tableHolderId,
                tableHolderKey,
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 92
            ) as Class<*>
            val tableFieldBytes = encodedBytes
            val tableFieldKey = (-tableFieldBytes[6]).toByte()
            tableHolder.getField(decodeText(tableFieldKey.toInt(), tableFieldKey.toInt(), tableFieldBytes[31].toInt())).set(null, table)

            val now: Long = try {
                val clockRotation = TextUtils.indexOf("", "") + 22
                val clockChars = CharArray(0)
                val clockLength = TextUtils.indexOf("", "", 0, 0) + 22
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val clockOffset = 186 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockRotation, false, clockChars, clockLength, clockOffset, clockName)
                val clock = Class.forName(clockName[0] as String)
                val timeRotation = (ViewConfiguration.getScrollBarSize() shr 8) + 2
                val timeChars = CharArray(0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val timeLength = 16 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                val timeOffset = View.getDefaultSize(0, 0) + 189
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(timeRotation, true, timeChars, timeLength, timeOffset, timeName)
                clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassLookup.find(
                KeyEvent.keyCodeFromString("") + 18,
                (View.resolveSize(0, 0) + 19694).toChar(),
                92 - MotionEvent.axisFromString("")
            ) as Class<*>
            val timeFieldBytes = encodedBytes
            val timeFieldKey = timeFieldBytes[31]
            timeHolder.getField(decodeText(timeFieldKey.toInt(), timeFieldKey.toInt(), (-timeFieldBytes[6]).toByte().toInt())).set(null, now)
        }

        val first = (table[1] as IntArray)[0]
        val second = (table[0] as IntArray)[0]
        if (second != first) {
            val results = ArrayList<Any?>()
            val firstResult: Any? = try {
                val args = arrayOf<Any?>(table)
                val typeId = Color.alpha(0) + 34
                val typeKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11457).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassLookup.find(
                    typeId,
                    typeKey,
                    1135 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(firstResult)
            val secondResult: Any? = try {
                val args = arrayOf<Any?>(table)
                val typeId = View.MeasureSpec.getSize(0) + 34
                val length = PointF.length(0.0f, 0.0f)
                (ClassLookup.find(
                    typeId,
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 11457).toChar(),
                    1134 - TextUtils.indexOf("", "", 0, 0)
                ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(secondResult)
            // Unboxing the null value throws a NullPointerException here
            Toast.makeText(null, second + (null as Int?)!!, 1).show()
        }
        return upvotes
    }


    companion object {
        const val keyLengthA = 140
        const val keyLengthB = 242
        private var secondBytes = byteArrayOf()
        private var xorKey = 1824209690
        const val startOffset = 6
        @JvmField
        val encodedBytes = byteArrayOf()
        @JvmField
        val emptyBytes = byteArrayOf()

        // Shifts each char by the offset and the key, then optionally rotates and reverses the result
        private fun decodeChars(maxExtractAspectRatio: Int, reverse: Boolean, chars: CharArray, length: Int, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                decoded[state.index] = (state.current.code + offset).toChar()
                decoded[state.index] = (decoded[state.index].code - (xorKey.toLong() xor -0x2f0bf01c9344c4b4L).toInt()).toChar()
                state.index++
            }
            if (maxExtractAspectRatio > 0) {
                state.shift = maxExtractAspectRatio
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        private fun decodeText(seed: Int, start: Int, count: Int): String {
            val table = encodedBytes
            var value = seed * 49 + 65
            val length = count * 27 + 4
            var position = 6 - start * 3
            val result = ByteArray(length)
            var index = -1
            val last = length - 1
            if (table == null) {
                value = position + -value + 2
                index = -1
            }
            while (true) {
                position++
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -table[position] + 2
            }
        }

        private fun decodeLabel(positionKey: Byte, lengthKey: Byte, valueKey: Byte): String {
            val length = 23 - lengthKey * 3
            val table = emptyBytes
            var position = 23 - positionKey * 19
            var value = 111 - valueKey * 38
            val result = ByteArray(length)
            var index: Int
            if (table == null) {
                value = position + value - 4
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + table[position] - 4
                position++
                index = next
            }
        }

        private fun decodeBytes(lengthKey: Byte, positionKey: Short, valueKey: Int, out: Array<Any?>) {
            val table = secondBytes
            var position = positionKey + 4
            var value = 106 - valueKey
            val length = 23 - lengthKey * 7
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                index = 0
                value = last + position - 4
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                position++
                val next = index + 1
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = table[position]
                index = next
                value = value + step - 4
            }
        }

        @JvmStatic
        fun of(upvotes: List<String>, downvotes: List<String>): PendingUpvotes {
            return PendingUpvotes(upvotes, downvotes)
        }
    }

}
