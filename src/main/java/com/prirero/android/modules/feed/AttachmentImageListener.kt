/*
 * Shows a loaded drawable in attachmentIcon, but first obtains a static array of values and
 * compares the first ints of its two IntArray entries. The array is reused from a reflectively
 * found field while a stored Long marker is in range; otherwise it is rebuilt through reflected
 * static calls, stored, and the marker refreshed. Class, field and method names are built at run
 * time by the four private decoders, which read the companion's tables at offsets fixed by each
 * caller. On a failed load the icon is hidden instead.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.Toast
import common.ClassLookup
import common.BitmapUtils
import app.ImageLoader
import common.LoopCounter

/**
 * One listener per ImageView; the companion tables are shared by all instances, so changing a
 * table changes every name the decoders build from it.
 */
class AttachmentImageListener(private val attachmentIcon: ImageView) : ImageLoader.LoadingListener() {
    companion object {
        @JvmField
        val encryptedNames: ByteArray = byteArrayOf()
        @JvmField
        val keyOffset: Int = 36
        @JvmField
        val cipherBytes: ByteArray = byteArrayOf()
        @JvmField
        val cipherKey: Int = 104
        @JvmField
        val nameSeed: Int = 115
        /**
         * Read by decodeNameBytes; each caller picks its start offset, length and seed from bytes
         * of this same table.
         */
        private var nameBytes: ByteArray = byteArrayOf()
        /**
         * XORed with the constant in ensureNameSetDecodeK to form the per-index step, so changing
         * it alters every name that method builds.
         */
        private var keyMask: Long = -5224042862046223614L
        /**
         * Source characters for ensureNameSetDecodeK, read from offset i for j characters.
         */
        private var nameChars: CharArray = charArrayOf()
    }

    public override fun onLoadingComplete(resource: Drawable?) {
        val values: Array<*>
        // The stored values are reused while the stored marker is set and still within range.
        val isCacheValid = try {
            // Every argument comes from platform calls on empty or zero input; the decoded field
            // name uses the same arguments as the marker write after a refresh.
            val i = 17 - TextUtils.lastIndexOf("", '0')
            val length = PointF.length(0.0f, 0.0f)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val l = (ClassLookup.lookupClass(
                i,
                (19694 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                93 - packedPositionForGroup.compareTo(0L)
            ) as Class<*>).getField(
                decodeCipherA(cipherBytes[6].toShort(), (-cipherBytes[13]).toByte(), cipherBytes[6].toShort())
            ).getLong(null)
            // A marker of -1 counts as not set and forces the rebuild branch.
            if (l == -1L) {
                false
            } else {
                val i1 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 22
                val i2 = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                val c = (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 53264).toChar()
                val clockClass = Class.forName(ensureNameSetDecodeK(i1, i2, c))
                val i3 = TextUtils.getOffsetAfter("", 0) + 15
                val i4 = 22 - TextUtils.getOffsetAfter("", 0)
                val c2 = (android.os.Process.getElapsedCpuTime().compareTo(0L) - 1).toChar()
                // Still valid while the marker plus 1974 reaches the Long returned by the
                // reflected method; marker 10000 with a result of 11000 gives 11974 >= 11000 and
                // reuses, while a result of 12000 forces a rebuild.
                l + 1974L >= (clockClass.getDeclaredMethod(ensureNameSetDecodeK(i3, i4, c2)).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure surfaces as a RuntimeException without its cause.
            throw RuntimeException()
        }
        if (isCacheValid) {
            val valuesClass = ClassLookup.lookupClass(
                18 - (ViewConfiguration.getScrollBarSize() shr 8),
                ((ViewConfiguration.getScrollBarSize() shr 8) + 19694).toChar(),
                (android.os.Process.myPid() shr 22) + 93
            ) as Class<*>
            val bs = cipherBytes
            // Reads the array from the same decoded field name that the rebuild branch writes.
            values = valuesClass.getField(
                decodeCipherA(bs[31].toShort(), (-bs[6]).toByte(), bs[31].toShort())
            ).get(null) as Array<*>
        } else {
            val i = ExpandableListView.getPackedPositionGroup(0L) + 26
            val i1 = KeyEvent.keyCodeFromString("") + 37
            val c = (-1 - TextUtils.indexOf("", '0')).toChar()
            val contextClass = Class.forName(ensureNameSetDecodeK(i, i1, c))
            val i2 = View.resolveSizeAndState(0, 0, 0) + 18
            val i3 = TextUtils.indexOf("", '0', 0) + 64
            val c2 = (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
            // A static no-arg method supplies the Context; its application context is used when
            // present.
            var context = contextClass.getMethod(ensureNameSetDecodeK(i2, i3, c2)).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the drawable is shown directly and the comparison below is
            // skipped.
            if (context == null) {
                attachmentIcon.setImageBitmap(BitmapUtils.toBitmap(resource ?: return))
                return
            }
            val intValue = try {
                val b = nameBytes[7]
                val b1 = nameBytes[25]
                val b2 = nameBytes[32]
                val hashClass = Class.forName(decodeNameBytes(b.toShort(), b1.toInt(), b2.toShort()))
                val b3 = nameBytes[7]
                val b4 = nameBytes[31]
                // The reflected static method receives this listener and its Int result is passed
                // as the second argument of the rebuild call.
                hashClass.getMethod(
                    decodeNameBytes(b3.toShort(), b4.toInt(), (b4.toInt() and 0x38).toByte().toShort()),
                    Any::class.java
                ).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException; rethrowing the cause
                // surfaces the invoked method's own exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            values = try {
                val computeClass = Class.forName(
                    decodeCipherD(
                        (encryptedNames[19] - 1).toByte().toInt(),
                        encryptedNames[19],
                        (keyOffset ushr 1).toByte().toShort()
                    )
                )
                val b = encryptedNames[19]
                val methodName = decodeCipherD(b.toInt(), (b - 1).toByte(), (-encryptedNames[19]).toByte().toShort())
                val b1 = nameBytes[25]
                val b2 = nameBytes[25]
                val parameterTypes = arrayOf<Class<*>>(
                    Class.forName(decodeNameBytes(b1.toShort(), (b1.toInt() or 0x25).toByte().toInt(), b2.toShort())),
                    Int::class.java,
                    Int::class.java
                )
                // Called with the context, intValue and 4; a result that is not an Array fails the
                // cast.
                computeClass.getMethod(methodName, *parameterTypes).invoke(null, context, intValue, 4) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val valuesClass = ClassLookup.lookupClass(
                18 - Color.argb(0, 0, 0, 0),
                (19694 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                93 - TextUtils.getOffsetAfter("", 0)
            ) as Class<*>
            val bs = cipherBytes
            // The new array is stored before the marker, so a failure while reading the Long
            // leaves new values beside the old marker.
            valuesClass.getField(
                decodeCipherA(bs[31].toShort(), (-bs[6]).toByte(), bs[31].toShort())
            ).set(null, values)
            val longValue = try {
                val i4 = 22 - KeyEvent.normalizeMetaState(0)
                val red = Color.red(0)
                val c4 = ((ViewConfiguration.getEdgeSlop() shr 16) + 53263).toChar()
                val clockClass = Class.forName(ensureNameSetDecodeK(i4, red, c4))
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val i5 = 15 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
                val i6 = (ViewConfiguration.getJumpTapTimeout() shr 16) + 22
                val c6 = Color.alpha(0).toChar()
                clockClass.getDeclaredMethod(ensureNameSetDecodeK(i5, i6, c6)).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val markerClass = ClassLookup.lookupClass(
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17,
                (TextUtils.indexOf("", "") + 19694).toChar(),
                (android.os.Process.myTid() shr 22) + 93
            ) as Class<*>
            val bs1 = cipherBytes
            // Written last; the next call compares this value against the reflected Long.
            markerClass.getField(
                decodeCipherA(bs1[6].toShort(), (-bs1[13]).toByte(), bs1[6].toShort())
            ).set(null, longValue)
        }
        // Requires entries 0 and 1 of values to be non-empty IntArrays, or the cast or index
        // throws.
        val i = (values[1] as IntArray)[0]
        val i1 = (values[0] as IntArray)[0]
        // Crashes deliberately when the two stored values differ.
        if (i1 != i) {
            // Both reflected calls receive the whole values array and their results are collected
            // before the crash.
            val list: MutableList<Any?> = ArrayList()
            val first = try {
                val i2 = 34 - Color.green(0)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassLookup.lookupClass(
                    i2,
                    (uptimeMillis.compareTo(0L) + 11456).toChar(),
                    1134 - (ViewConfiguration.getTouchSlop() shr 8)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(first)
            val second = try {
                (ClassLookup.lookupClass(
                    TextUtils.getCapsMode("", 0, 0) + 34,
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11457).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1134
                ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, values)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(second)
            // The `!!` on a null Int throws NullPointerException before the Toast is created.
            Toast.makeText(null as Context?, i1 + (null as Int?)!!, 1).show()
        }
        // A null resource returns without changing the icon.
        attachmentIcon.setImageBitmap(BitmapUtils.toBitmap(resource ?: return))
    }

    public override fun onLoadingFailed(e: Exception?) {
        // The exception is ignored; the icon is simply removed from layout.
        attachmentIcon.visibility = View.GONE
    }

    // Decodes a string from [cipherBytes].
    private fun decodeCipherA(b: Short, b2: Byte, b3: Short): String {
        // Builds b*27+4 chars: the first is 114-b3*49, each next adds cipherBytes[b2+5], [b2+6]
        // and so on plus 2. With b=0 it yields four chars and reads three table bytes; each byte
        // is masked to 0..255 before becoming a char.
        var i3 = 114 - b3 * 49
        val buffer = ByteArray(
            (b * 27) + 4
        )
        // The table index starts at b2+4 and is pre-incremented, so the highest index read is
        // b2+4+length-1.
        var i2 = b2 + 4
        val source: ByteArray? = cipherBytes
        var i = 0
        if (source == null) {
            i3 = i3 + i2 + 2
        }
        while (true) {
            val i4 = i + 1
            buffer[i] = i3.toByte()
            if (i == buffer.size - 1) {
                return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
            }
            i2++
            i3 += source!![i2] + 2
            i = i4
        }
    }

    // Decodes a string from [encryptedNames].
    private fun decodeCipherD(b: Int, b2: Byte, b3: Short): String {
        // Starts at b2*38+73 and adds encryptedNames[b3+5] onward minus 4 per char; the length is
        // 23-b*3, so b above 7 gives a negative size and throws.
        var i3 = (b2 * 38) + 73
        val source: ByteArray? = encryptedNames
        val buffer = ByteArray(
            23 - b * 3
        )
        var i2 = b3 + 4
        var i = 0
        if (source == null) {
            i3 = i2 + buffer.size - 4
        }
        while (true) {
            val i4 = i + 1
            buffer[i] = i3.toByte()
            if (i == buffer.size - 1) {
                return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
            }
            i2++
            i3 += source!![i2] - 4
            i = i4
        }
    }

    // Decodes a string from [nameChars]; -0x39b3deaef2734985L is 0xc64c21510d8cb67b.
    private fun ensureNameSetDecodeK(j: Int, i: Int, c: Char): String {
        // The array and LoopCounter only hold the result and index; neither affects the decoded
        // text.
        val objArr = arrayOfNulls<Any>(1)
        val networkParams = LoopCounter()
        val jArr = LongArray(j)
        networkParams.index = 0
        while (networkParams.index < j) {
            // Each char is nameChars[i+k] XORed with the constant, cut to 16 bits, then XORed with
            // k times (constant xor keyMask) and with c; at k=0 the middle term is zero, so only
            // the constant and c apply.
            jArr[networkParams.index] =
                (nameChars[networkParams.index + i].code.toLong() xor -0x39b3deaef2734985L).toInt().toChar().code.toLong() xor
                    (networkParams.index * (-0x39b3deaef2734985L xor keyMask)) xor c.code.toLong()
            networkParams.index++
        }
        val cArr = CharArray(j) {
            jArr[it].toInt().toChar()
        }
        objArr[0] = String(cArr)
        return objArr[0] as String
    }

    // Decodes a string from [nameBytes].
    private fun decodeNameBytes(s: Short, i: Int, s1: Short): String {
        val source: ByteArray? = nameBytes
        // Length is 23-s*7, so s of 4 or more throws NegativeArraySizeException.
        val buffer = ByteArray(
            23 - s * 7
        )
        // The first char is s1+97; each next adds nameBytes[41-i], [42-i] and so on minus 4, using
        // post-increment unlike the other decoders.
        var i2 = 41 - i
        var i3 = s1 + 97
        if (source == null) {
            i3 = i3 + i2 - 4
            i2++
        }
        var i5 = 0
        while (true) {
            buffer[i5] = i3.toByte()
            if (i5 == buffer.size - 1) {
                return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
            }
            i5++
            i3 += source!![i2] - 4
            i2++
        }
    }
}
