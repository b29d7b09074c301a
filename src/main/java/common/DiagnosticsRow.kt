package common

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import java.util.ArrayList

/**
 * Base type of the diagnostics rows.
 */
sealed class DiagnosticsRow(open val key: DiagnosticsKey) {

    data class CheckableRow(override val key: DiagnosticsKey, val value: String, val isChecked: Boolean) : DiagnosticsRow(key)

    data class DataRow(override val key: DiagnosticsKey, val title: String, val value: String) : DiagnosticsRow(key)

    data class ClickableRow(override val key: DiagnosticsKey, val value: String) : DiagnosticsRow(key)

    data class DropdownRow(override val key: DiagnosticsKey,
                           val title: String,
                           val selectedValue: String,
                           val possibleValues: List<String>
    ) : DiagnosticsRow(key) {

        override fun toString(): String {
            // Reflective check over cached state; a mismatch ends in a deliberate NullPointerException.
            run check@{
                val cachedData: Array<*>
                val isCached = try {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val stampClass = ClassResolver.resolve(
                            elapsedRealtime.compareTo(0L) + 17,
                            (19694 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                            Color.green(0) + 93
                    ) as Class<*>
                    val lengthKey = (-byteTableA[6]).toByte()
                    val offsetKey = byteTableA[31]
                    val stamp = stampClass.getField(decodeStringC(lengthKey.toInt(), offsetKey.toInt(), offsetKey)).getLong(null)
                    if (stamp == -1L) {
                        false
                    } else {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val classNameLength = zoomControlsTimeout.compareTo(0L) + 21
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val classNameStart = packedPositionForGroup.compareTo(0L)
                        val classNameSeed = (Color.argb(0, 0, 0, 0) + 9460).toChar()
                        val classNameOut = arrayOfNulls<Any>(1)
                        decodeInto(classNameLength, classNameStart, classNameSeed, classNameOut)
                        val clockClass = Class.forName(classNameOut[0] as String)
                        val methodNameLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 15
                        val methodNameStart = 22 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val methodNameSeed = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                        val methodNameOut = arrayOfNulls<Any>(1)
                        decodeInto(methodNameLength, methodNameStart, methodNameSeed, methodNameOut)
                        stamp + 2050L >= (clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long)
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (isCached) {
                    val stampClass = ClassResolver.resolve(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                            (19694 - (android.os.Process.myTid() shr 22)).toChar(),
                            93 - (KeyEvent.getMaxKeyCode() shr 16)
                    ) as Class<*>
                    val table = byteTableA
                    val lengthKey = table[31]
                    val offsetKey = (-table[6]).toByte()
                    cachedData = stampClass.getField(decodeStringC(lengthKey.toInt(), offsetKey.toInt(), offsetKey)).get(null) as Array<*>
                } else {
                    val holderNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 26
                    val holderNameStart = 36 - TextUtils.lastIndexOf("", '0', 0)
                    val holderNameSeed = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 4966).toChar()
                    val holderNameOut = arrayOfNulls<Any>(1)
                    decodeInto(holderNameLength, holderNameStart, holderNameSeed, holderNameOut)
                    val contextHolderClass = Class.forName(holderNameOut[0] as String)
                    val getterNameLength = 18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val getterNameStart = View.combineMeasuredStates(0, 0) + 63
                    val getterNameSeed = ((ViewConfiguration.getEdgeSlop() shr 16) + 52111).toChar()
                    val getterNameOut = arrayOfNulls<Any>(1)
                    decodeInto(getterNameLength, getterNameStart, getterNameSeed, getterNameOut)
                    var context = contextHolderClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return@check
                    }
                    val rowValue = try {
                        val lengthKey = byteTableC[25]
                        val valueKey = (-byteTableC[32]).toByte()
                        val classNameOut = arrayOfNulls<Any>(1)
                        read(lengthKey, valueKey.toInt(), (valueKey.toInt() shl 2).toByte().toInt(), classNameOut)
                        val helperClass = Class.forName(classNameOut[0] as String)
                        val methodLengthKey = byteTableC[25]
                        val methodNameOut = arrayOfNulls<Any>(1)
                        read(methodLengthKey, (methodLengthKey.toInt() or 8).toByte().toInt(), 21, methodNameOut)
                        helperClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    cachedData = try {
                        val classKey = byteTableD[8]
                        val collectorClass = Class.forName(decodeStringF(classKey, classKey.toInt(), classKey))
                        val methodKey = (byteTableD[8] - 1).toByte()
                        val methodName = decodeStringF(methodKey, methodKey.toInt(), methodKey)
                        val lengthKey = byteTableC[9]
                        val valueKey = byteTableC[25]
                        val offsetKey = byteTableC[7]
                        val paramNameOut = arrayOfNulls<Any>(1)
                        read(lengthKey, valueKey.toInt(), offsetKey.toInt(), paramNameOut)
                        val parameterTypes = arrayOf<Class<*>>(Class.forName(paramNameOut[0] as String), Int::class.java, Int::class.java)
                        collectorClass.getMethod(methodName, *parameterTypes).invoke(null, context, rowValue, 4) as Array<*>
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val dataHolderClass = ClassResolver.resolve(
                            19 - globalActionKeyTimeout.compareTo(0L),
                            (19693 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            93 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>
                    val table = byteTableA
                    val dataLengthKey = table[31]
                    val dataOffsetKey = (-table[6]).toByte()
                    dataHolderClass.getField(decodeStringC(dataLengthKey.toInt(), dataOffsetKey.toInt(), dataOffsetKey)).set(null, cachedData)
                    val now = try {
                        val classNameLength = 22 - View.resolveSizeAndState(0, 0, 0)
                        val classNameStart = ViewConfiguration.getMinimumFlingVelocity() shr 16
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val classNameSeed = (packedPositionForChild.compareTo(0L) + 9461).toChar()
                        val classNameOut = arrayOfNulls<Any>(1)
                        decodeInto(classNameLength, classNameStart, classNameSeed, classNameOut)
                        val clockClass = Class.forName(classNameOut[0] as String)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val methodNameLength = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 15
                        val methodNameStart = Gravity.getAbsoluteGravity(0, 0) + 22
                        val methodNameSeed = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                        val methodNameOut = arrayOfNulls<Any>(1)
                        decodeInto(methodNameLength, methodNameStart, methodNameSeed, methodNameOut)
                        clockClass.getDeclaredMethod(methodNameOut[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val stampClass = ClassResolver.resolve(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 19695).toChar(),
                            92 - MotionEvent.axisFromString("")
                    ) as Class<*>
                    val stampTable = byteTableA
                    val stampLengthKey = (-stampTable[6]).toByte()
                    val stampOffsetKey = stampTable[31]
                    stampClass.getField(decodeStringC(stampLengthKey.toInt(), stampOffsetKey.toInt(), stampOffsetKey)).set(null, now)
                }
                val expected = (cachedData[1] as IntArray)[0]
                val actual = (cachedData[0] as IntArray)[0]
                if (actual != expected) {
                    val results = ArrayList<Any?>()
                    val first = try {
                        val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 34
                        val nameSeed = (AndroidCharacter.getMirror('0').code + 11409).toChar()
                        val length = PointF.length(0.0f, 0.0f)
                        (ClassResolver.resolve(nameLength, nameSeed,
                                1134 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)) as Class<*>)
                                .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, cachedData)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    results.add(first)
                    val second = try {
                        val nameLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 34
                        val nameSeed = (ExpandableListView.getPackedPositionGroup(0L) + 11457).toChar()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(nameLength, nameSeed,
                                1135 - globalActionKeyTimeout.compareTo(0L)) as Class<*>)
                                .getMethod("write", Array<Any>::class.java).invoke(null, cachedData)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    results.add(second)
                    Toast.makeText(null, actual + (null as Int?)!!, 1).show()
                }
            }
            return "DropdownRow(key=$key, title=$title, selectedValue=$selectedValue, possibleValues=$possibleValues)"
        }

        companion object {
            @JvmField
            val byteTableA = byteArrayOf()
            @JvmField
            val readLimit = 200
            @JvmField
            val byteTableD = byteArrayOf()
            @JvmField
            val seedE = 249
            private var byteTableC = byteArrayOf()
            @JvmField
            val seedB = 204
            private var longKey = -7034673738743095863L
            private var charTable = charArrayOf()

            // Decodes a string from charTable into output[0].
            private fun decodeInto(length: Int, start: Int, seed: Char, output: Array<Any?>) {
                val counter = IndexHolder()
                val size = length
                val longArray = LongArray(size)
                counter.index = 0
                while (counter.index < length) {
                    longArray[counter.index] =
                            (charTable[counter.index + start].code.toLong() xor
                                    0xC64C21510D8CB67BuL.toLong()).toInt().toChar().code.toLong() xor
                                    (counter.index * (0xC64C21510D8CB67BuL.toLong() xor longKey)) xor
                                    seed.code.toLong()
                    counter.index++
                }
                val charArray = CharArray(size)
                counter.index = 0
                while (counter.index < length) {
                    charArray[counter.index] = longArray[counter.index].toInt().toChar()
                    counter.index++
                }
                output[0] = String(charArray)
            }

            // Decodes a string from byteTableA.
            private fun decodeStringC(lengthKey: Int, offsetKey: Int, valueKey: Byte): String {
                var index = 6 - offsetKey * 3
                var current = valueKey * 49 + 65
                val size = lengthKey * 27 + 4
                val data = byteTableA
                val out = ByteArray(size)
                val last = size - 1
                var pos = 0
                if (data == null) {
                    current = last - current + 2
                }
                while (true) {
                    index++
                    out[pos] = current.toByte()
                    if (pos == last) {
                        return java.lang.String(out, 0).toString()
                    }
                    pos++
                    current = current - data[index] + 2
                }
            }

            // Decodes a string from byteTableD.
            private fun decodeStringF(lengthKey: Byte, offsetKey: Int, valueKey: Byte): String {
                var index = 45 - offsetKey * 41
                var current = 119 - valueKey * 8
                val size = lengthKey * 37 + 5
                val data = byteTableD
                val out = ByteArray(size)
                var pos = -1
                val last = size - 1
                if (data == null) {
                    index++
                    pos = -1
                    current = current - last + 6
                }
                while (true) {
                    pos++
                    out[pos] = current.toByte()
                    if (pos == last) {
                        return java.lang.String(out, 0).toString()
                    }
                    val step = data[index]
                    index++
                    current = current - step + 6
                }
            }

            // Decodes a string from byteTableC into output[0].
            private fun read(lengthKey: Byte, valueKey: Int, offsetKey: Int, output: Array<Any?>) {
                var current = valueKey + 97
                val size = lengthKey * 7 + 16
                val data = byteTableC
                var index = offsetKey + 4
                val out = ByteArray(size)
                var pos = -1
                val last = size - 1
                if (data == null) {
                    current = last - current - 4
                }
                while (true) {
                    index++
                    pos++
                    out[pos] = current.toByte()
                    if (pos == last) {
                        output[0] = java.lang.String(out, 0).toString()
                        return
                    }
                    current = current - data[index] - 4
                }
            }
        }
    }
}
