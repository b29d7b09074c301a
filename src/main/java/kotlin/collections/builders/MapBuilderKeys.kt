package kotlin.collections.builders

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import o.CharDecoder
import o.ReflectionHelper

/**
 * A view of the mutable map in its *keys* view.
 */
internal class MapBuilderKeys<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {

    public override val size: Int
        get() = backing.size

    public override fun isEmpty(): Boolean = backing.isEmpty()

    public override fun contains(element: E): Boolean = backing.containsKey(element)

    public override fun clear() = backing.clear()

    // Runs a reflective check first; adding through the keys view is never supported.
    override fun add(element: E): Boolean {
        val refresh = try {
            val storeClass = ReflectionHelper.loadClass(
                MotionEvent.axisFromString("") + 19,
                (View.MeasureSpec.getSize(0) + 19694).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 93
            ) as Class<*>
            val storedFieldSeed = (-fieldNameData[6]).toByte()
            val stored = storeClass.getField(
                decodeFieldName(storedFieldSeed.toShort(), storedFieldSeed, fieldNameData[31].toShort())
            ).getLong(null)
            if (stored == -1L) {
                true
            } else {
                val sourceSeed = 1 - (KeyEvent.getMaxKeyCode() shr 16)
                val sourceClassName = arrayOfNulls<Any>(1)
                decodeChars(sourceSeed, charArrayOf(), sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val sourceMethodSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1
                val sourceMethodName = arrayOfNulls<Any>(1)
                decodeChars(sourceMethodSeed, charArrayOf(), sourceMethodName)
                stored + 1881L < (sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val results: Array<Any?>
        if (!refresh) {
            val storeSeed = 17 - MotionEvent.axisFromString("")
            val storeTag = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19694).toChar()
            val uptimeMillis = SystemClock.uptimeMillis()
            val storeClass = ReflectionHelper.loadClass(storeSeed, storeTag, 94 - uptimeMillis.compareTo(0L)) as Class<*>
            val data = fieldNameData
            val resultFieldSeed = data[31]
            results = storeClass.getField(
                decodeFieldName(resultFieldSeed.toShort(), resultFieldSeed, (-data[6]).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            val providerSeed = 1 - Color.red(0)
            val providerClassName = arrayOfNulls<Any>(1)
            decodeChars(providerSeed, charArrayOf(), providerClassName)
            val providerClass = Class.forName(providerClassName[0] as String)
            val getterSeed = Color.red(0) + 1
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterSeed, charArrayOf(), getterName)
            val context = (providerClass.getMethod(getterName[0] as String).invoke(null) as Context?)?.applicationContext
                ?: throw UnsupportedOperationException()

            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                val classValueSeed = nameData[25]
                val classLengthSeed = nameData[9]
                val classOffset = nameData[25]
                val checkClassName = arrayOfNulls<Any>(1)
                decodeName(classValueSeed, classLengthSeed.toShort(), classOffset, checkClassName)
                val checkClass = Class.forName(checkClassName[0] as String)
                val methodSeed = nameData[9]
                val methodOffset = (-nameData[31]).toByte()
                val checkMethodName = arrayOfNulls<Any>(1)
                decodeName(methodSeed, methodSeed.toShort(), methodOffset, checkMethodName)
                checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            results = try {
                val args = arrayOf<Any?>(context, checkValue, 4)
                val lookupClass = Class.forName(
                    decodeLookupName(
                        (-lookupData[19]).toByte().toInt(),
                        (lookupSeed - 3).toByte().toInt(),
                        (-lookupData[19]).toByte().toInt()
                    )
                )
                val methodValueSeed = (lookupData[19] + 1).toByte()
                val methodOffset = lookupData[19]
                val methodName = decodeLookupName(
                    methodValueSeed.toInt(),
                    methodOffset.toInt(),
                    (methodOffset + 1).toByte().toInt()
                )
                val typeValueSeed = (-nameData[32]).toByte()
                val typeLengthSeed = nameData[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeName(typeValueSeed, typeLengthSeed.toShort(), (typeLengthSeed.toInt() or 0x25).toByte(), contextTypeName)
                val parameterTypes = arrayOf<Class<*>>(
                    Class.forName(contextTypeName[0] as String),
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                )
                lookupClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val resultStoreSeed = (KeyEvent.getMaxKeyCode() shr 16) + 18
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val resultStore = ReflectionHelper.loadClass(
                resultStoreSeed,
                (19694 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                94 - elapsedRealtimeNanos.compareTo(0L)
            ) as Class<*>
            val data = fieldNameData
            val resultFieldSeed = data[31]
            resultStore.getField(
                decodeFieldName(resultFieldSeed.toShort(), resultFieldSeed, (-data[6]).toByte().toShort())
            ).set(null, results)

            val refreshedValue: Long = try {
                val sourceSeed = (ViewConfiguration.getEdgeSlop() shr 16) + 1
                val sourceClassName = arrayOfNulls<Any>(1)
                decodeChars(sourceSeed, charArrayOf(), sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val sourceMethodSeed = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1
                val sourceMethodName = arrayOfNulls<Any>(1)
                decodeChars(sourceMethodSeed, charArrayOf(), sourceMethodName)
                sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val valueStore = ReflectionHelper.loadClass(
                Drawable.resolveOpacity(0, 0) + 18,
                (19694 - View.getDefaultSize(0, 0)).toChar(),
                93 - KeyEvent.normalizeMetaState(0)
            ) as Class<*>
            val valueData = fieldNameData
            val valueFieldSeed = (-valueData[6]).toByte()
            valueStore.getField(
                decodeFieldName(valueFieldSeed.toShort(), valueFieldSeed, valueData[31].toShort())
            ).set(null, refreshedValue)
        }

        val secondValue = (results[1] as IntArray)[0]
        val firstValue = (results[0] as IntArray)[0]
        if (firstValue != secondValue) {
            val collected = ArrayList<Any?>()
            val firstReport: Any? = try {
                (ReflectionHelper.loadClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 34,
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 11457).toChar(),
                    Color.green(0) + 1134
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(results))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            collected.add(firstReport)
            val secondReport: Any? = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val reportSeed = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 34
                val reportTag = (11457 - View.MeasureSpec.getMode(0)).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ReflectionHelper.loadClass(reportSeed, reportTag, packedPositionForGroup.compareTo(0L) + 1134) as Class<*>)
                    .getMethod("write", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(results))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            collected.add(secondReport)
            // Unboxing null ends in a deliberate crash.
            Toast.makeText(null, firstValue + (null as Int?)!!, 1).show()
        }
        throw UnsupportedOperationException()
    }

    public override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    public override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    public override fun iterator(): MutableIterator<E> = backing.keysIterator()

    public override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    public override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        @JvmField
        val lookupData = byteArrayOf()

        @JvmField
        val lookupSeed = 21

        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameSeed = 58

        private var nameData = byteArrayOf()

        @JvmField
        val nameSeed = 115

        private var charKey = -3830804440728417575L

        // Decodes a string from the given chars into result[0].
        private fun decodeChars(seed: Int, chars: CharArray, result: Array<Any?>) {
            val decoder = CharDecoder()
            val decoded = CharDecoder.decode(charKey xor 0xa89bea183916a0c0uL.toLong(), chars, seed)
            decoder.index = 4
            while (decoder.index < decoded.size) {
                decoder.offset = decoder.index - 4
                decoded[decoder.index] = (decoded[decoder.index].code.toLong()
                        xor decoded[decoder.index % 4].code.toLong()
                        xor decoder.offset * (charKey xor 0xa89bea183916a0c0uL.toLong())).toInt().toChar()
                decoder.index++
            }
            result[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes a field name from fieldNameData.
        private fun decodeFieldName(offset: Short, lengthSeed: Byte, valueSeed: Short): String {
            var index = offset * 3 + 4
            val initial = valueSeed * 49 + 65
            val data = fieldNameData
            val length = lengthSeed * 27 + 4
            val out = ByteArray(length)
            var value = length - 1
            run decode@{
                var delta: Int
                var pos: Int
                val last: Int
                if (data == null) {
                    delta = initial
                    pos = 0
                    last = value
                } else {
                    pos = 0
                    out[pos] = initial.toByte()
                    if (pos == value) {
                        return@decode
                    }
                    pos++
                    delta = data[index].toInt()
                    last = value
                    value = initial
                }
                while (true) {
                    index++
                    value = value + -delta + 2
                    out[pos] = value.toByte()
                    if (pos == last) {
                        break
                    }
                    pos++
                    delta = data[index].toInt()
                }
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a class or method name from lookupData.
        private fun decodeLookupName(valueSeed: Int, offset: Int, lengthSeed: Int): String {
            var index = offset + 4
            var value = valueSeed * 38 + 73
            val data = lookupData
            val length = lengthSeed * 3 + 20
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                value = last + -value - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                index++
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                pos++
                value = value + -delta - 4
            }
        }

        // Decodes a class or method name from nameData into result[0].
        private fun decodeName(valueSeed: Byte, lengthSeed: Short, offset: Byte, result: Array<Any?>) {
            val length = 23 - lengthSeed * 7
            var index = 40 - offset
            val data = nameData
            var value = 106 - valueSeed
            val out = ByteArray(length)
            var pos: Int
            if (data == null) {
                value = value - length - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                index++
                out[pos] = value.toByte()
                if (next == length) {
                    result[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                value = value - data[index] - 4
                pos = next
            }
        }
    }
}
