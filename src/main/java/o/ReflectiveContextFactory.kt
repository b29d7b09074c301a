/*
 * Supplies the CommonApi instance for Injection.commonApi, but first runs a check on a state held
 * in static fields of classes found at run time. It reads a stored timestamp and treats the held
 * state as current unless that value is -1 or older than a clock value by more than 2002.
 * Otherwise it obtains a Context, calls a checksum method and a state-building method, and writes
 * the new state and time back. It then compares the first ints of the state's two int arrays and,
 * when they differ, calls two further methods and ends in a NullPointerException. Class, field and
 * method names are not written in the code; the decode helpers produce them from the byte arrays
 * and seed values.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

/**
 * Lazy initializer of [CommonApi]. Before the service is created, a state held by reflectively
 * loaded classes is read (and rebuilt from a reflectively obtained context when it is missing or
 * outdated); the process is aborted when the two values of that state differ.
 */
object ReflectiveContextFactory : () -> CommonApi {

    /** The 64-bit key 0xAD1119DA515DF553 written as a signed value. */
    private const val TABLE_KEY = -0x52EEE625AEA20AADL

    /**
     * Decoding settings read by decodeChars; only initDecoding assigns them, once, from init.
     */
    private var decodeTable: CharArray? = null
    private var decodeFromBytes = false
    private var decodeFromChars = false
    private var decodeKey = 0

    @JvmField
    val classNameData = byteArrayOf()

    const val CLASS_NAME_SEED = 159

    @JvmField
    val fieldNameData = byteArrayOf()

    const val FIELD_NAME_SEED = 52

    private var methodNameData = byteArrayOf()

    const val METHOD_NAME_SEED = 64

    /**
     * Runs when the object is first loaded, which is before invoke can be called.
     */
    init {
        initDecoding()
    }

    override fun invoke(): CommonApi {
        // Decides whether the held state can be reused. Any Exception raised while resolving or
        // invoking is replaced by a bare RuntimeException, which propagates out of the lazy
        // initializer.
        val cachedStateValid = run check@{
            try {
                val holderOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 19
                val nanos = SystemClock.elapsedRealtimeNanos()
                // ClassResolver.resolve returns the class whose static fields hold the state and
                // its timestamp.
                val holderClass = ClassResolver.resolve(
                    holderOffset,
                    (19695 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar(),
                    92 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>
                val nameSeed = (-fieldNameData[6]).toByte()
                val nameStart = fieldNameData[31]
                // Static long field on the holder whose name decodeFieldName builds from entries 6
                // and 31 of fieldNameData.
                val timestamp = holderClass.getField(decodeFieldName(nameSeed.toInt(), nameStart, nameStart.toInt()))
                    .getLong(null)
                // -1 marks that no state has been recorded, so the rebuild path runs.
                if (timestamp == -1L) {
                    return@check false
                }
                // The clock class and its method name are decoded separately; the method is
                // static, takes no arguments and returns a Long.
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), (Process.myPid() shr 22) + 127, null, null, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), KeyEvent.getDeadChar(0, 0) + 127, null, null, clockMethodName)
                // Example: a timestamp of 1000 is stale once the clock reads 3003 or more, because
                // 1000 + 2002 = 3002 < 3003.
                if (timestamp + 2002L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long) {
                    return@check false
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            true
        }

        // Reuse path: reads the static array field whose name is built from the same two
        // fieldNameData entries in swapped roles.
        val state: Array<*>? = if (cachedStateValid) {
            val holderOffset = KeyEvent.normalizeMetaState(0) + 18
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holderClass = ClassResolver.resolve(
                holderOffset,
                ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19694).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 93
            ) as Class<*>
            val data = fieldNameData
            val nameSeed = data[31]
            val nameStart = (-data[6]).toByte()
            holderClass.getField(decodeFieldName(nameSeed.toInt(), nameStart, nameStart.toInt())).get(null) as Array<*>?
        } else {
            // Rebuild path: a static no-argument method on a decoded class supplies the Context.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(byteArrayOf(), 127 - TextUtils.getOffsetBefore("", 0), null, null, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val length = PointF.length(0.0f, 0.0f)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                byteArrayOf(),
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127,
                null,
                null,
                contextMethodName
            )
            // The result is narrowed to its application context. If either is null, a plain
            // CommonApi is returned without building or comparing any state.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return Injection.retrofit.create(CommonApi::class.java)
            }

            // The checksum method takes this object as its single Any argument and returns an Int.
            val checksum = try {
                val args = arrayOf<Any?>(this)
                val classSeed = methodNameData[7]
                val classStart = methodNameData[32]
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeMethodName(classSeed.toShort(), 36.toByte(), classStart.toShort(), checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val methodSeed = methodNameData[7]
                val methodStart = (methodNameData[32] - 1).toByte()
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeMethodName(
                    methodSeed.toShort(),
                    (methodSeed.toInt() or 0x14).toByte(),
                    methodStart.toShort(),
                    checksumMethodName
                )
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so the underlying exception, not the
                // reflection wrapper, reaches the caller.
                throw e.cause ?: e
            }

            // The state-building method is static with parameters (decoded type, int, int) and
            // receives the context, the checksum and 4. It returns the array that is compared
            // below.
            val refreshedState = try {
                val args = arrayOf<Any?>(context, checksum, 4)
                val classSeed = classNameData[20]
                val stateClass = Class.forName(
                    decodeClassName(classSeed.toInt(), classSeed.toShort(), (classSeed - 1).toByte().toShort())
                )
                val methodSeed = (classNameData[20] - 1).toByte()
                val methodName = decodeClassName(methodSeed.toInt(), methodSeed.toShort(), classNameData[20].toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeName = arrayOfNulls<Any>(1)
                decodeMethodName(
                    methodNameData[25].toShort(),
                    methodNameData[9],
                    methodNameData[25].toShort(),
                    typeName
                )
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                stateClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val stateOffset = (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 19
            val stateKey = (View.resolveSizeAndState(0, 0, 0) + 19694).toChar()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stateHolderClass = ClassResolver.resolve(
                stateOffset,
                stateKey,
                (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 93
            ) as Class<*>
            val stateData = fieldNameData
            val stateNameSeed = stateData[31]
            val stateNameStart = (-stateData[6]).toByte()
            // Stores the new state in the holder's static field so that later checks in the same
            // process can reuse it.
            stateHolderClass.getField(decodeFieldName(stateNameSeed.toInt(), stateNameStart, stateNameStart.toInt()))
                .set(null, refreshedState)

            // Reads the same clock used by the staleness test. Any Exception is again turned into
            // a bare RuntimeException.
            val refreshTime = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    byteArrayOf(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127,
                    null,
                    null,
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(byteArrayOf(), 126 - TextUtils.lastIndexOf("", '0'), null, null, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val timeHolderClass = ClassResolver.resolve(
                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 17,
                (19694 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                Color.red(0) + 93
            ) as Class<*>
            val timeData = fieldNameData
            val timeNameSeed = (-timeData[6]).toByte()
            val timeNameStart = timeData[31]
            // Stores that clock value in the timestamp field, so the next staleness test measures
            // from this rebuild.
            timeHolderClass.getField(decodeFieldName(timeNameSeed.toInt(), timeNameStart, timeNameStart.toInt()))
                .set(null, refreshTime)
            refreshedState
        }

        // A null state fails here with a NullPointerException. Index 1 holds the expected value
        // and index 0 the actual one, each as the first element of an IntArray.
        val expected = (state!![1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // Example: state[0] = [7] and state[1] = [7] skip this block; [7] and [8] enter it.
        if (actual != expected) {
            // Each static method below takes the whole state array as its only argument; unwrapped
            // exceptions from either are rethrown.
            val results = ArrayList<Any?>()
            val first = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0) + 35,
                    (11457 - TextUtils.indexOf("", "", 0)).toChar(),
                    1134 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    34 - View.MeasureSpec.getSize(0),
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11457).toChar(),
                    KeyEvent.normalizeMetaState(0) + 1134
                ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // Deliberately fails with a NullPointerException when the two values differ
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // Reached only when the two values match, and gives the same retrofit-created service as
        // the null-context path.
        return Injection.retrofit.create(CommonApi::class.java)
    }

    /**
     * Copies decodeTable with each char XORed by TABLE_KEY and truncated to 16 bits, and takes key
     * as the low 32 bits of TABLE_KEY XOR decodeKey. Elements of the chosen source are read from
     * last to first, shifted by offset, looked up in the table and reduced by key. The string goes
     * into out[0]. initDecoding sets decodeFromBytes, so the byte branch is the one taken.
     */
    private fun decodeChars(bytes: ByteArray?, offset: Int, chars: CharArray?, ints: IntArray?, out: Array<Any?>) {
        val cursor = DecodeCursor()
        var table = decodeTable
        if (table != null) {
            val length = table.size
            val decoded = CharArray(length)
            for (index in 0 until length) {
                decoded[index] = (table[index].code.toLong() xor TABLE_KEY).toInt().toChar()
            }
            table = decoded
        }
        val key = (TABLE_KEY xor decodeKey.toLong()).toInt()
        if (decodeFromBytes) {
            cursor.length = bytes!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] =
                    (table!![bytes[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                cursor.position++
            }
            out[0] = String(result)
            return
        }
        if (decodeFromChars) {
            cursor.length = chars!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] =
                    (table!![chars[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                cursor.position++
            }
            out[0] = String(result)
            return
        }
        cursor.length = ints!!.size
        val result = CharArray(cursor.length)
        cursor.position = 0
        while (cursor.position < cursor.length) {
            result[cursor.position] = (table!![ints[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
            cursor.position++
        }
        out[0] = String(result)
    }

    /**
     * Builds a Latin-1 string of 31 - lengthSeed * 27 bytes; lengthSeed 1, for instance, gives 4.
     * The first byte is start * 49 + 65, and each next byte is the previous one minus
     * fieldNameData[index] plus 2, with index starting at seed * 3 + 4 and advancing by one.
     */
    private fun decodeFieldName(seed: Int, lengthSeed: Byte, start: Int): String {
        val data: ByteArray? = fieldNameData
        var index = seed * 3 + 4
        val length = 31 - lengthSeed * 27
        var value = start * 49 + 65
        val result = ByteArray(length)
        val last = length - 1
        var position = 0
        run decode@{
            var step: Int
            if (data == null) {
                step = index
            } else {
                result[position] = value.toByte()
                if (position == last) {
                    return@decode
                }
                position++
                step = data[index].toInt()
            }
            while (true) {
                index++
                value = value - step + 2
                result[position] = value.toByte()
                if (position == last) {
                    break
                }
                position++
                step = data!![index].toInt()
            }
        }
        return String(result, Charsets.ISO_8859_1)
    }

    /**
     * Builds a Latin-1 string of lengthSeed * 37 + 5 bytes. The first byte is start * 8 + 111, and
     * each next byte adds classNameData[index] + 6, where index is incremented before each read.
     * With seed 1 the first read is therefore at index 44 - 41 + 1 = 4.
     */
    private fun decodeClassName(seed: Int, lengthSeed: Short, start: Short): String {
        val data: ByteArray? = classNameData
        var index = 44 - seed * 41
        val length = lengthSeed * 37 + 5
        var value = start * 8 + 111
        val result = ByteArray(length)
        val last = length - 1
        val position: Int
        if (data == null) {
            value = index + value + 6
            position = 0
        } else {
            position = 0
        }
        var current = position
        while (true) {
            result[current] = value.toByte()
            index++
            if (current == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            current++
            value = value + data!![index] + 6
        }
    }

    private fun initDecoding() {
        decodeFromBytes = true
        decodeTable = charArrayOf()
        decodeFromChars = true
        decodeKey = 1365112276
    }

    /**
     * Builds a Latin-1 string of 23 - lengthSeed * 7 bytes into out[0]. The first byte is start +
     * 97, and each next byte adds methodNameData[index] - 4, where the first read is at offsetSeed
     * + 5 because index is incremented before use.
     */
    private fun decodeMethodName(lengthSeed: Short, offsetSeed: Byte, start: Short, out: Array<Any?>) {
        val data: ByteArray? = methodNameData
        val length = 23 - lengthSeed * 7
        var value = start + 97
        var index = offsetSeed + 4
        val result = ByteArray(length)
        val last = length - 1
        var position: Int
        if (data == null) {
            position = 0
            value = value + index - 4
        } else {
            position = 0
        }
        while (true) {
            index++
            result[position] = value.toByte()
            if (position == last) {
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            val step = data!![index]
            position++
            value = value + step - 4
        }
    }
}
