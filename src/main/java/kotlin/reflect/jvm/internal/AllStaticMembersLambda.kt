package kotlin.reflect.jvm.internal

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import support.CipherCursor
import support.ClassLookup

internal class AllStaticMembersLambda(private val owner: KClassImpl.Data) : Lambda<List<*>>(0), Function0<List<*>> {
    override fun invoke(): List<*> {
        val state: Array<Any?>
        // The stored state is reused unless its timestamp is unset (-1) or more than 1942 behind the clock.
        val refresh: Boolean = try {
            val maxVolume = AudioTrack.getMaxVolume()
            val timeHolder = ClassLookup.find(
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17,
                (19694 - TextUtils.indexOf("", "", 0)).toChar(),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 93,
            ) as Class<*>
            val timeNameSeed = fieldNameData[31]
            val storedAt = timeHolder.getField(decodeFieldName(timeNameSeed.toInt(), timeNameSeed, timeNameSeed.toInt())).getLong(null)
            if (storedAt == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.indexOf("", '0') + 23, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(View.resolveSizeAndState(0, 0, 0) + 15, charArrayOf(), clockMethodName)
                storedAt + 1942L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (!refresh) {
            val elapsed = SystemClock.elapsedRealtimeNanos()
            val stateHolder = ClassLookup.find(
                19 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19694).toChar(),
                View.MeasureSpec.getSize(0) + 93,
            ) as Class<*>
            val stateNameSeed = (-fieldNameData[6]).toByte()
            state = stateHolder.getField(decodeFieldName(stateNameSeed.toInt(), stateNameSeed, stateNameSeed.toInt())).get(null) as Array<Any?>
        } else {
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 26, charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(Color.rgb(0, 0, 0) + 16777234, charArrayOf(), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return owner.declaredStaticMembers + owner.inheritedStaticMembers
            }
            val token: Int = try {
                val args = arrayOf<Any?>(this)
                val classLengthSeed = memberNameData[25]
                val classValueSeed = (-memberNameData[32]).toByte()
                val classIndexSeed = memberNameData[25]
                val className = arrayOfNulls<Any>(1)
                decodeMemberName(classLengthSeed.toShort(), classValueSeed, classIndexSeed, className)
                val tokenClass = Class.forName(className[0] as String)
                val methodLengthSeed = memberNameData[25]
                val methodIndexSeed = (-memberNameData[31]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(methodLengthSeed.toShort(), (methodLengthSeed.toInt() or 8).toByte(), methodIndexSeed, methodName)
                tokenClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state = try {
                val args = arrayOf<Any?>(context, token, 4)
                val classValueSeed = (-helperNameData[19]).toByte()
                val helperClass = Class.forName(
                    decodeHelperName(classValueSeed, (classValueSeed - 1).toByte().toInt(), (-helperNameData[19]).toByte().toShort())
                )
                val methodValueSeed = (helperNameData[19] + 1).toByte()
                val methodIndexSeed = (-helperNameData[19]).toByte()
                val methodName = decodeHelperName(methodValueSeed, methodIndexSeed.toInt(), (methodIndexSeed - 1).toByte().toShort())
                val typeLengthSeed = memberNameData[9]
                val typeValueSeed = memberNameData[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeMemberName(typeLengthSeed.toShort(), typeValueSeed, (typeValueSeed.toInt() or 0x25).toByte(), typeName)
                val parameterTypes = arrayOf<Class<*>>(Class.forName(typeName[0] as String), Int::class.java, Int::class.java)
                helperClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val storeKey = (19694 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
            val elapsed = SystemClock.elapsedRealtimeNanos()
            val stateHolder = ClassLookup.find(
                (if (storeFraction > 0.0f) 1 else if (storeFraction == 0.0f) 0 else -1) + 18,
                storeKey,
                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 92,
            ) as Class<*>
            val stateNameSeed = (-fieldNameData[6]).toByte()
            stateHolder.getField(decodeFieldName(stateNameSeed.toInt(), stateNameSeed, stateNameSeed.toInt())).set(null, state)
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(TextUtils.indexOf("", "") + 22, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(15 - (ViewConfiguration.getEdgeSlop() shr 16), charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val uptime = SystemClock.uptimeMillis()
            val timeHolder = ClassLookup.find(
                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 17,
                (KeyEvent.getModifierMetaStateMask().toByte() + 19695).toChar(),
                View.resolveSizeAndState(0, 0, 0) + 93,
            ) as Class<*>
            val timeNameSeed = fieldNameData[31]
            timeHolder.getField(decodeFieldName(timeNameSeed.toInt(), timeNameSeed, timeNameSeed.toInt())).set(null, now)
        }
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            val firstResult: Any? = try {
                val args = arrayOf<Any?>(state)
                val floatValue = TypedValue.complexToFloat(0)
                (ClassLookup.find(
                    (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1) + 34,
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 11457).toChar(),
                    1134 - Gravity.getAbsoluteGravity(0, 0),
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstResult)
            val secondResult: Any? = try {
                val args = arrayOf<Any?>(state)
                (ClassLookup.find(
                    ExpandableListView.getPackedPositionGroup(0L) + 34,
                    (11457 - KeyEvent.getDeadChar(0, 0)).toChar(),
                    1134 - View.getDefaultSize(0, 0),
                ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondResult)
            // Unboxing null throws a NullPointerException here.
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        return owner.declaredStaticMembers + owner.inheritedStaticMembers
    }

    companion object {
        @JvmField
        val helperNameData = byteArrayOf()

        @JvmField
        val helperNameDataTag = 197

        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameDataTag = 83

        private var memberNameData = byteArrayOf()

        @JvmField
        val memberNameDataTag = 124

        private var cipherKey3 = '\ube6a'
        private var cipherKey1 = '\u4413'
        private var cipherKey2 = '\u300f'
        private var cipherKey0 = '\uf8c3'

        // 0xdaf47f60141cc702 as a signed Long
        private const val KEY_MASK = -0x250b809febe338feL

        // Decrypts pairs of chars over 16 rounds and keeps the first `length` chars.
        private fun decodeChars(length: Int, encoded: CharArray, out: Array<Any?>) {
            val cursor = CipherCursor()
            val decoded = CharArray(encoded.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < encoded.size) {
                block[0] = encoded[cursor.position]
                block[1] = encoded[cursor.position + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum)
                        xor ((block[0].code shl 4) + (cipherKey0.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        xor ((block[0].code ushr 5) + (cipherKey1.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                        xor ((block[1].code shl 4) + (cipherKey2.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        xor ((block[1].code ushr 5) + (cipherKey3.code.toLong() xor KEY_MASK).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            out[0] = String(decoded, 0, length)
        }

        // Builds a name from fieldNameData; every byte becomes one char.
        private fun decodeFieldName(lengthSeed: Int, valueSeed: Byte, indexSeed: Int): String {
            val length = 31 - lengthSeed * 27
            var value = valueSeed * 49 + 65
            val data = fieldNameData
            var index = 6 - indexSeed * 3
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (data == null) {
                value = index + -last + 2
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = value + -data[index] + 2
            }
        }

        // Builds a name from helperNameData; every byte becomes one char.
        private fun decodeHelperName(valueSeed: Byte, indexSeed: Int, lengthSeed: Short): String {
            var index = 23 - indexSeed * 19
            val length = lengthSeed * 3 + 20
            var value = valueSeed * 38 + 73
            val data = helperNameData
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                val start = last + -index
                index++
                value = start - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val step = data[index]
                index++
                value = value + -step - 4
            }
        }

        // Builds a name from memberNameData into out[0]; every byte becomes one char.
        private fun decodeMemberName(lengthSeed: Short, valueSeed: Byte, indexSeed: Byte, out: Array<Any?>) {
            var index = 41 - indexSeed
            val length = lengthSeed * 7 + 16
            var value = valueSeed + 97
            val data = memberNameData
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                var next = index
                next++
                value = value + -index - 4
                index = next
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val step = data[index]
                index++
                value = value + -step - 4
                position = next
            }
        }
    }
}
