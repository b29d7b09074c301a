package com.prirero.android.fragments

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlinx.coroutines.flow.FlowCollector
import common.AsyncProgress
import common.ReflectionUtil
import common.CachedResponse
import java.util.ArrayList

class LoadedSessionsCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    /**
     * Forwards the value's text only when the first int entries of the check table match.
     */
    override suspend fun emit(value: T) {
        val values: Array<Any?> = loadFast() ?: loadSlow()
        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(values[2] as String?)
            throw RuntimeException(actual.toString())
        }
        val str: String? = (value as CachedResponse?)?.value
        if (str != null) {
            collector.emit(str)
        }
    }

    /**
     * Returns the stored check table, or null when the stored value says it has to be rebuilt.
     */
    private fun loadFast(): Array<Any?>? {
        try {
            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val stored: Long = (ReflectionUtil.findClass(
                (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 16,
                (11524 - View.MeasureSpec.getSize(0)).toChar(),
                77 - View.MeasureSpec.makeMeasureSpec(0, 0)
            ) as Class<*>).getField(
                decodeString((constB ushr 2).toByte().toInt(), (encodedA[37] - 1).toByte(), (-encodedA[48]).toByte())
            ).getLong(null)
            if (stored == -1L) {
                return null
            }
            val limit = stored + 1971L
            val className = arrayOfNulls<Any>(1)
            helpDaGTKer(
                -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                charArrayOf(),
                charArrayOf(),
                View.MeasureSpec.getSize(0).toChar(),
                charArrayOf(),
                className
            )
            val eauisuz: Class<*> = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            helpDaGTKer(
                KeyEvent.keyCodeFromString("") + 1874695854,
                charArrayOf(),
                charArrayOf(),
                (19206 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                charArrayOf(),
                methodName
            )
            if (limit < eauisuz.getDeclaredMethod(methodName[0] as String).invoke(null) as Long) {
                return null
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val keyRepeat = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val elapsed = SystemClock.elapsedRealtime()
        val holder = ReflectionUtil.findClass(
            keyRepeat,
            (actionKeyTimeout.compareTo(0L) + 11523).toChar(),
            elapsed.compareTo(0L) + 76
        ) as Class<*>
        val fieldKey = (encodedA[32] - 1).toByte()
        return holder.getField(decodeString(fieldKey.toInt(), fieldKey, (-encodedA[13]).toByte())).get(null) as Array<Any?>
    }

    /**
     * Rebuilds the check table through reflection and stores it together with a new check value.
     */
    private fun loadSlow(): Array<Any?> {
        val authentication: Int =
            try {
                val para: Array<Any?> = arrayOf(this)
                val classKey = (-encodedC[5]).toByte()
                val cName = decodeBytes((constD - 5).toByte().toShort(), classKey, (classKey - 1).toByte().toInt())
                val clazz = Class.forName(cName)
                val methodKey = encodedC[5]
                val nextKey = (methodKey + 1).toByte()
                val mName = decodeBytes(methodKey.toShort(), nextKey, nextKey.toInt())
                clazz.getMethod(mName, Any::class.java)
                    .invoke(null, *para) as Int
            } catch (thr: Throwable) {
                throw thr.cause ?: thr
            }
        val fields: Array<Any?> =
            try {
                val para: Array<Any?> = arrayOf(authentication)
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ReflectionUtil.findClass(
                    16 - View.resolveSizeAndState(0, 0, 0),
                    (11524 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 77
                ) as Class<*>)
                    .getMethod(
                        decodeString((encodedA[15] - 1).toByte().toInt(), encodedA[26], (encodedA[32] - 1).toByte()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, *para) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        val fcName = ReflectionUtil.findClass(
            TextUtils.indexOf("", "") + 16,
            (11523 - MotionEvent.axisFromString("")).toChar(),
            77 - ((Process.getThreadPriority(0) + 20) shr 6)
        ) as Class<*>
        val bKey = (encodedA[32] - 1).toByte()
        val bName = decodeString(bKey.toInt(), bKey, (-encodedA[13]).toByte())
        fcName.getField(bName).set(null, fields)
        val storedValue: Long =
            try {
                val className = arrayOfNulls<Any>(1)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                helpDaGTKer(
                    ViewConfiguration.getKeyRepeatTimeout() shr 16,
                    charArrayOf(),
                    charArrayOf(),
                    (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    charArrayOf(),
                    className
                )
                val clazz = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                helpDaGTKer(
                    Color.argb(0, 0, 0, 0) + 1874695854,
                    charArrayOf(),
                    charArrayOf(),
                    (elapsedNanos.compareTo(0L) + 19206).toChar(),
                    charArrayOf(),
                    methodName
                )
                clazz.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
        val fcName1 = ReflectionUtil.findClass(
            KeyEvent.getDeadChar(0, 0) + 16,
            (TextUtils.indexOf("", "", 0) + 11524).toChar(),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 77
        ) as Class<*>
        val bName1 = decodeString((constB ushr 2).toByte().toInt(), (encodedA[37] - 1).toByte(), (-encodedA[48]).toByte())
        fcName1.getField(bName1).set(null, storedValue)
        return fields
    }

    /**
     * Decodes a name from the given char tables and stores it in aog[0].
     */
    private fun helpDaGTKer(
        ddsdsdsd: Int,
        qwewqewq: CharArray,
        qweqwewe: CharArray,
        strongkey: Char,
        c: CharArray,
        aog: Array<Any?>
    ) {
        val eggsEarn = AsyncProgress()
        val delegate = c.clone()
        val cloneBug = qwewqewq.clone()
        delegate[0] = (delegate[0].code xor strongkey.code).toChar()
        cloneBug[2] = (cloneBug[2] + ddsdsdsd)

        val hullParts = qweqwewe.size
        val hullEggs = CharArray(hullParts)
        eggsEarn.index = 0
        while (eggsEarn.index < hullParts) {
            val winTimes = (eggsEarn.index + 2) % 4
            val chicken = (eggsEarn.index + 3) % 4
            eggsEarn.current = ((delegate[eggsEarn.index % 4].code * 32718 + cloneBug[winTimes].code) % 65535).toChar()
            cloneBug[chicken] = ((delegate[chicken].code * 32718 + cloneBug[winTimes].code) / 65535).toChar()
            delegate[chicken] = eggsEarn.current
            hullEggs[eggsEarn.index] =
                (delegate[chicken].code.toLong() xor
                        qweqwewe[eggsEarn.index].code.toLong() xor
                        (longF xor 0x7d6dc43945f51dceL) xor
                        (intG.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                        (charE.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()).toInt().toChar()
            eggsEarn.index++
        }
        aog[0] = String(hullEggs)
    }

    /**
     * Decodes a name from encodedA.
     */
    private fun decodeString(i: Int, i1: Byte, i2: Byte): String {
        val content: ByteArray? = encodedA
        var starter = i + 4
        val bend = i2 * 0x2 + 0x49
        val routine = 0x1f - i1
        val word = ByteArray(routine)
        var chain = -1
        val ender = routine - 1
        var value: Int
        var step: Int
        if (content == null) {
            step = bend
            value = ender
        } else {
            chain++
            word[chain] = bend.toByte()
            if (chain == ender) {
                return String(word, Charsets.ISO_8859_1)
            }
            step = content[starter].toInt()
            value = bend
        }
        while (true) {
            starter++
            value = value - step - 0x10
            chain++
            word[chain] = value.toByte()
            if (chain == ender)
                break
            step = content!![starter].toInt()
        }
        return String(word, Charsets.ISO_8859_1)
    }

    /**
     * Decodes a name from encodedC.
     */
    private fun decodeBytes(i: Short, i1: Byte, i2: Int): String {
        val content: ByteArray? = encodedC
        var starter = i + 4
        var bend = i1 + 105
        val routine = i2 * 4 + 16
        val word = ByteArray(routine)
        var chain = 0
        if (content == null) {
            bend = starter + bend + 2
        }
        while (true) {
            word[chain] = bend.toByte()
            if (++chain == routine)
                return String(word, Charsets.ISO_8859_1)
            starter++
            bend = bend + content!![starter] + 2
        }
    }

    companion object {
        const val constD: Int = 0x013
        val encodedA = byteArrayOf()
        private val encodedC = byteArrayOf()
        const val constB: Int = 0x0C7
        private const val intG: Int = 0x45F51DCE
        private const val longF: Long = -6670716822226070843L
        private const val charE: Char = '\u1dce'
    }

}
