/*
 * CustomAppVersion holds five nullable Ints and ten nullable Drawables, filled only from a mutable
 * Reader through a private constructor. Reader.update(patch) stores patch, but first runs a check
 * through reflection. It reads a timestamp and a cached Object array from static fields of classes
 * returned by ClassLookup.find. It rebuilds the array through a static call when the timestamp is
 * -1 or too old. It then compares the first ints of the array's first two elements, and on a
 * mismatch hands the array to two static methods and throws. The companion's byte tables and
 * decoders produce the class, method and field names used along the way.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

class CustomAppVersion  private constructor(
      @JvmField val major: Int?,
      @JvmField val minor: Int?,
      @JvmField val patch: Int?,
      @JvmField val build: Int?,
      @JvmField val revision: Int?,
      @JvmField val icon1: Drawable?,
      @JvmField val icon2: Drawable?,
      @JvmField val icon3: Drawable?,
      @JvmField val icon4: Drawable?,
      @JvmField val icon5: Drawable?,
      @JvmField val icon6: Drawable?,
      @JvmField val icon7: Drawable?,
      @JvmField val icon8: Drawable?,
      @JvmField val icon9: Drawable?,
      @JvmField val icon10: Drawable?
) {

    /**
     * Fields are not copied name for name: the Reader's minor becomes major, major becomes minor,
     * revision becomes build and build becomes revision. The icons are reordered too, for example
     * icon5 goes to icon1 and icon1 to icon2.
     */
    private constructor(reader: Reader) : this(
            reader.minor,
            reader.major,
            reader.patch,
            reader.revision,
            reader.build,
            reader.icon5,
            reader.icon1,
            reader.icon3,
            reader.icon4,
            reader.icon2,
            reader.icon7,
            reader.icon10,
            reader.icon6,
            reader.icon9,
            reader.icon8
    )

    class Reader {
        @JvmField var icon1: Drawable? = null
        @JvmField var icon2: Drawable? = null
        @JvmField var icon3: Drawable? = null
        @JvmField var icon4: Drawable? = null
        @JvmField var icon5: Drawable? = null
        @JvmField var icon6: Drawable? = null
        @JvmField var icon7: Drawable? = null
        @JvmField var icon8: Drawable? = null
        @JvmField var icon9: Drawable? = null
        @JvmField var icon10: Drawable? = null
        @JvmField var minor: Int? = null
        @JvmField var major: Int? = null
        // Unlike the other fields this one is internal, and update assigns it only after the check
        // has passed or been skipped.
        @JvmField internal var patch: Int? = null
        @JvmField var revision: Int? = null
        @JvmField var build: Int? = null

        // Stores the value; on the way the cached check data is rebuilt when it is missing or stale.
        fun update(patch: Int): Reader {
            val cached: Array<Any?>
            var refresh = false
            try {
                // The class and field name are computed at run time, from platform values and from
                // the companion's decoders.
                val stampHolder = ClassLookup.find(18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        (19694 - Color.green(0)).toChar(),
                        93 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
                val b = (-fieldNameData[13]).toByte()
                val b1 = fieldNameData[31]
                val stamp = stampHolder.getField(decodeFieldName(b.toShort(), b1, b1.toInt())).getLong(null)
                // A stamp of -1 means the cache has never been filled, so it is rebuilt without
                // reading the clock.
                if (stamp == -1L) {
                    refresh = true
                } else {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    // The sign of the timeout, as -1, 0 or 1, becomes the seed for decodeChars.
                    val i1 = if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1
                    val os1 = arrayOfNulls<Any>(1)
                    decodeChars(i1, charArrayOf(), os1)
                    val clock = Class.forName(os1[0] as String)
                    val i2 = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1
                    val os2 = arrayOfNulls<Any>(1)
                    decodeChars(i2, charArrayOf(), os2)
                    // The cache is stale once the clock passes stamp + 1922. For example, with
                    // stamp 1000 a clock of 3000 forces a rebuild (2922 < 3000), while 2900 reuses
                    // the cache.
                    if (stamp + 1922L < (clock.getDeclaredMethod(os2[0] as String).invoke(null) as Long)) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                // Any lookup or reflection failure surfaces as a bare RuntimeException, and the
                // original cause is dropped.
                throw RuntimeException()
            }
            if (!refresh) {
                val cacheHolder = ClassLookup.find(18 - (Process.myTid() shr 22),
                        (19694 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                        93 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                val data = fieldNameData
                val b = (-data[6]).toByte()
                val b1 = data[6]
                @Suppress("UNCHECKED_CAST")
                cached = cacheHolder.getField(decodeFieldName(b.toShort(), b1, b1.toInt())).get(null) as Array<Any?>
            } else {
                val i1 = -Process.getGidForName("")
                val os1 = arrayOfNulls<Any>(1)
                decodeChars(i1, charArrayOf(), os1)
                val contextSource = Class.forName(os1[0] as String)
                val i2 = KeyEvent.normalizeMetaState(0) + 1
                val os2 = arrayOfNulls<Any>(1)
                decodeChars(i2, charArrayOf(), os2)
                // The decoded class must have a public static no-argument method that returns a
                // Context or null. Its application context is used from here on.
                var context = contextSource.getMethod(os2[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context the check is skipped: patch is stored and no cache is built or
                // stamped.
                if (context == null) {
                    this.patch = patch
                    return this
                }
                // The static method takes (context, patch, 4), with parameter types of a decoded
                // class, int and int. Its returned Object array becomes the new cache.
                cached = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = patch
                    args[0] = context
                    val b = (-1).toByte()
                    val b1 = (b + 1).toByte()
                    val target = Class.forName(decodeName(b.toInt(), b1, b1.toInt()))
                    val b2 = (nameData[29] - 1).toByte()
                    val b3 = (b2.toInt() and 1).toByte()
                    val methodName = decodeName(b2.toInt(), b3, b3.toInt())
                    val types = arrayOfNulls<Class<*>>(3)
                    val b4 = (typeNameData[8] + 1).toByte()
                    val b5 = (b4 + 1).toByte()
                    val os4 = arrayOfNulls<Any>(1)
                    decodeTypeName(b4, b5.toInt(), b5.toInt(), os4)
                    types[0] = Class.forName(os4[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    target.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // The cause is rethrown so that the exception thrown by the invoked method
                    // itself propagates, rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                val cacheHolder = ClassLookup.find((KeyEvent.getMaxKeyCode() shr 16) + 18,
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19694).toChar(),
                        93 - Color.blue(0)) as Class<*>
                val data = fieldNameData
                val b = (-data[6]).toByte()
                val b1 = data[6]
                // The new array is written back to the same static field the fast path reads.
                cacheHolder.getField(decodeFieldName(b.toShort(), b1, b1.toInt())).set(null, cached)
                val now: Long = try {
                    val i3 = 1 - (ViewConfiguration.getTapTimeout() shr 16)
                    val os3 = arrayOfNulls<Any>(1)
                    decodeChars(i3, charArrayOf(), os3)
                    val clock = Class.forName(os3[0] as String)
                    val i4 = 1 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val os4 = arrayOfNulls<Any>(1)
                    decodeChars(i4, charArrayOf(), os4)
                    clock.getDeclaredMethod(os4[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassLookup.find(View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                        (19694 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 93) as Class<*>
                val stampData = fieldNameData
                val b2 = (-stampData[13]).toByte()
                val b3 = stampData[31]
                // The rebuild time is recorded, so the next call within 1922 clock units skips the
                // rebuild.
                stampHolder.getField(decodeFieldName(b2.toShort(), b3, b3.toInt())).set(null, now)
            }
            // Elements 0 and 1 must both be non-empty IntArrays; otherwise this throws
            // ClassCastException or ArrayIndexOutOfBoundsException.
            val expected = (cached[1] as IntArray)[0]
            val actual = (cached[0] as IntArray)[0]
            // Only on a mismatch is the cache passed to two static methods, and the call ends in
            // an exception.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val os1 = arrayOf<Any?>(cached)
                    (ClassLookup.find(View.MeasureSpec.getSize(0) + 34,
                            (TextUtils.getOffsetAfter("", 0) + 11457).toChar(),
                            1133 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *os1)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val os1 = arrayOf<Any?>(cached)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val length = PointF.length(0.0f, 0.0f)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassLookup.find((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33,
                            ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 11457).toChar(),
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 1133) as Class<*>)
                            .getMethod("write", Array<Any>::class.java).invoke(null, *os1)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                // Fails on purpose by unboxing null
                Toast.makeText(null as Context?, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
            // Reached when the two ints match, either from the cache or from a fresh rebuild.
            this.patch = patch
            return this
        }

        companion object {
            @JvmField
            val nameData: ByteArray = byteArrayOf()

            @JvmField
            val nameSeed: Int = 40

            @JvmField
            val fieldNameData: ByteArray = byteArrayOf()

            @JvmField
            val fieldNameSeed: Int = 35

            private var typeNameData: ByteArray = byteArrayOf()

            @JvmField
            val typeNameSeed: Int = 40

            private var charKey: Long = -3221475050725800097L

            /**
             * The CharCipher result is treated as a four-char key followed by the payload. Each
             * later char is XORed with the key char at index % 4 and with (index - 4) times the
             * derived key, then truncated to a char. For example, chars[5] is combined with
             * chars[1] and 1 × key. The output string leaves out the first four chars.
             */
            private fun decodeChars(seed: Int, data: CharArray, out: Array<Any?>) {
                val state = CharCipher()
                val chars = CharCipher.decode(charKey xor 0xa89bea183916a0c0UL.toLong(), data, seed)
                state.index = 4
                while (state.index < chars.size) {
                    state.offset = state.index - 4
                    chars[state.index] = ((chars[state.index].code xor chars[state.index % 4].code).toLong()
                            xor state.offset * (charKey xor 0xa89bea183916a0c0UL.toLong())).toInt().toChar()
                    state.index++
                }
                out[0] = String(chars, 4, chars.size - 4)
            }

            /**
             * The output length is 31 - size × 27, so a size of 1 gives 4 bytes. The first byte is
             * base × 49 + 65. Each later byte adds data[position] + 2, with position advanced
             * before the read, so the first byte read is at start + 5.
             */
            private fun decodeFieldName(start: Short, base: Byte, size: Int): String {
                var value = base * 49 + 65
                var position = start + 4
                val length = 31 - size * 27
                val data = fieldNameData
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int
                if (data == null) {
                    value = last + value + 2
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    bytes[index] = value.toByte()
                    val next = index + 1
                    if (index == last) {
                        // Each byte becomes one char under ISO-8859-1, so any truncation by toByte
                        // carries into the name.
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value = value + data[position] + 2
                    index = next
                }
            }

            /**
             * The output length is 25 - size × 5: 25 bytes for size 0, 20 for size 1. The first
             * byte is 111 - base × 38, and each later byte adds data[position] - 12, read from
             * start + 5 onward.
             */
            private fun decodeName(start: Int, base: Byte, size: Int): String {
                var position = start + 4
                val length = 25 - size * 5
                var value = 111 - base * 38
                val data = nameData
                val bytes = ByteArray(length)
                val last = length - 1
                var index: Int
                if (data == null) {
                    value = value + last - 12
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    position++
                    val next = index + 1
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value = value + data[position] - 12
                    index = next
                }
            }

            /**
             * The output length is 23 - size × 2, for example 21 bytes for size 1. The first byte
             * is 97 - base × 3, and each later byte subtracts data[position] and 8. The string is
             * returned through out[0] rather than as a return value.
             */
            private fun decodeTypeName(start: Byte, size: Int, base: Int, out: Array<Any?>) {
                val length = 23 - size * 2
                var value = 97 - base * 3
                val data = typeNameData
                var position = start + 4
                val bytes = ByteArray(length)
                var index = -1
                val last = length - 1
                if (data == null) {
                    value = position - value - 8
                }
                while (true) {
                    index++
                    bytes[index] = value.toByte()
                    position++
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    value = value - data[position] - 8
                }
            }
        }

    }

}
