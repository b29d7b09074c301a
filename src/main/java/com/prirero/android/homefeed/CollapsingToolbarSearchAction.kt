/*
 * Handles the keyboard's search action by running a check block and then submitting the current
 * query. The check block reads a stored time through reflection. If that time is missing or too
 * old, it rebuilds a state array from a Context and an Int derived from this instance, then stores
 * both the array and a fresh time. Otherwise it reuses the stored array. It then compares two ints
 * held in the array; on a mismatch it calls two reflective methods and deliberately fails. The
 * companion holds byte and int tables plus three decoders that turn them into the class, field and
 * method names the reflection needs.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlin.jvm.internal.Lambda
import shared.BlockCipher
import androidx.compose.ui.platform.SoftwareKeyboardController
import shared.ClassLookup
import androidx.compose.foundation.text.KeyboardActionScope
import shared.ToolbarCallbacks
import androidx.compose.runtime.State

/**
 * Takes the same three collaborators as CollapsingToolbarClose but runs as the keyboard action,
 * receiving a KeyboardActionScope that it never reads.
 */
internal class CollapsingToolbarSearchAction(
    private val cancelAction: SoftwareKeyboardController?,
    private val toolbarCallbacks: ToolbarCallbacks,
    private val blocksStateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) : Lambda<Unit>(1), (KeyboardActionScope) -> Unit {

    /**
     * A return@check only skips ahead to hiding the keyboard and submitting; any exception thrown
     * inside the block stops the submit entirely.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // Reflective integrity check; the stored result is recomputed when it is missing or stale
        run check@{
            val state: Array<Any?>
            // Starts false, so the stored array is reused unless the missing-time or elapsed-time
            // test below sets it.
            var stale = false
            try {
                val length = PointF.length(0.0f, 0.0f)
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Each sign expression collapses to a constant. A zero-length point gives 18, and
                // positive CPU and uptime readings give character 19694 and 93. The later lookups
                // reach the same 18, 19694 and 93 from zero-valued sizing and colour helpers.
                val checkedAt = (ClassLookup.find(
                    18 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    (19695 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                    94 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[6].toInt(), fieldNameData[31], fieldNameData[0].toShort()))
                    .getLong(null)
                // A stored value of -1 means no time has been recorded yet, which forces a
                // rebuild.
                if (checkedAt == -1L) {
                    stale = true
                } else {
                    val minVolume = AudioTrack.getMinVolume()
                    // Android's minimum track volume is 0.0, so the length passed on is 22.
                    val classNameLength = 22 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val encodedClassName = intArrayOf()
                    val className = arrayOfNulls<Any>(1)
                    decipherName(classNameLength, encodedClassName, className)
                    val clockClass = Class.forName(className[0] as String)
                    // A touch slop below 256 shifts to 0, which leaves 15.
                    val methodNameLength = 15 - (ViewConfiguration.getTouchSlop() shr 8)
                    val encodedMethodName = intArrayOf()
                    val methodName = arrayOfNulls<Any>(1)
                    decipherName(methodNameLength, encodedMethodName, methodName)
                    // The stored time goes stale once the clock reading exceeds it by more than
                    // 1923. For example, a stored 10000 stays fresh up to a reading of 11923 and
                    // goes stale at 11924.
                    if (checkedAt + 1923L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                        stale = true
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading or comparing becomes a bare RuntimeException without
                // its cause, so no query is submitted.
                throw RuntimeException()
            }
            if (!stale) {
                val cachedClass = ClassLookup.find(
                    View.resolveSizeAndState(0, 0, 0) + 18,
                    (19694 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 93
                ) as Class<*>
                val data = fieldNameData
                val nameLength = data[31]
                val nameValue = data[6]
                @Suppress("UNCHECKED_CAST")
                state = cachedClass.getField(decodeFieldName(nameLength.toInt(), nameValue, (-nameValue).toByte().toShort()))
                    .get(null) as Array<Any?>
            } else {
                val minVolume = AudioTrack.getMinVolume()
                val classNameLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 26
                val encodedClassName = intArrayOf()
                val className = arrayOfNulls<Any>(1)
                decipherName(classNameLength, encodedClassName, className)
                val contextClass = Class.forName(className[0] as String)
                // Searching an empty string always yields -1, giving 18.
                val methodNameLength = TextUtils.indexOf("", '0') + 19
                val encodedMethodName = intArrayOf()
                val methodName = arrayOfNulls<Any>(1)
                decipherName(methodNameLength, encodedMethodName, methodName)
                // The decoded static method takes no arguments and yields a Context or null. A
                // null ends the check quietly, and the search is still submitted.
                var context = contextClass.getMethod(methodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                val checksum = try {
                    val target = arrayOf<Any?>(this)
                    val helperOffset = (CLASS_NAME_MASK and 0x2c).toByte()
                    val helperLength = classNameData[7]
                    val helperValue = classNameData[25]
                    val helperName = arrayOfNulls<Any>(1)
                    decodeLookupName(helperOffset.toInt(), helperLength, helperValue.toInt(), helperName)
                    val helperClass = Class.forName(helperName[0] as String)
                    val hashOffset = (CLASS_NAME_MASK and 0x1d).toByte()
                    val hashLength = classNameData[7]
                    val hashName = arrayOfNulls<Any>(1)
                    decodeLookupName(hashOffset.toInt(), hashLength, hashLength.toInt(), hashName)
                    // The Int returned from the helper called with this instance becomes the
                    // middle argument of the rebuild call.
                    helperClass.getMethod(hashName[0] as String, Any::class.java).invoke(null, *target) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps the callee's exception, so the cause is rethrown to
                    // surface the original error. A throwable without a cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                state = try {
                    // Slots are filled by index, so the call receives (context, checksum, 4)
                    // whatever the assignment order.
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 4
                    arguments[1] = checksum
                    arguments[0] = context
                    val reportClass = Class.forName(
                        decodeMemberName(methodNameData[10], methodNameData[29].toShort(), (-methodNameData[10]).toByte().toInt())
                    )
                    val reportMethod = decodeMemberName(
                        (methodNameData[49] + 1).toByte(),
                        (-methodNameData[10]).toByte().toShort(),
                        methodNameData[29].toInt()
                    )
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeOffset = classNameData[9]
                    val typeLength = classNameData[25]
                    val typeValue = classNameData[32]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeLookupName(typeOffset.toInt(), typeLength, typeValue.toInt(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    // getMethod matches parameter types exactly, so the primitive int class is
                    // required here; Integer would not match.
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    reportClass.getMethod(reportMethod, *parameterTypes).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // An empty string has no caps mode and two zero opacities resolve to 0, giving 18,
                // 19694 and 93 again.
                val stateClass = ClassLookup.find(
                    18 - TextUtils.getCapsMode("", 0, 0),
                    (Drawable.resolveOpacity(0, 0) + 19694).toChar(),
                    93 - Color.alpha(0)
                ) as Class<*>
                val data = fieldNameData
                val nameLength = data[31]
                val nameValue = data[6]
                // Storing the rebuilt array in the shared field lets later invocations take the
                // reuse branch while the time stays fresh.
                stateClass.getField(decodeFieldName(nameLength.toInt(), nameValue, (-nameValue).toByte().toShort()))
                    .set(null, state)
                val now = try {
                    val clockNameLength = (Process.myPid() shr 22) + 22
                    val encodedClockName = intArrayOf()
                    val clockName = arrayOfNulls<Any>(1)
                    decipherName(clockNameLength, encodedClockName, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    // getBitsPerPixel returns -1 for format 0, so the length is 15.
                    val timeMethodLength = ImageFormat.getBitsPerPixel(0) + 16
                    val encodedTimeMethod = intArrayOf()
                    val timeMethod = arrayOfNulls<Any>(1)
                    decipherName(timeMethodLength, encodedTimeMethod, timeMethod)
                    clockClass.getDeclaredMethod(timeMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // A repeat timeout below 65536 shifts to 0, and a positive zoom timeout gives 93,
                // reaching the 18, 19694, 93 class once more.
                val timeClassLength = 18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val timeClassValue = (View.combineMeasuredStates(0, 0) + 19694).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val timeClass = ClassLookup.find(
                    timeClassLength,
                    timeClassValue,
                    94 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                ) as Class<*>
                val names = fieldNameData
                // The same field seeds as the initial read, so this overwrites the time checked at
                // the start and restarts the 1923 window.
                timeClass.getField(decodeFieldName(names[6].toInt(), names[31], names[0].toShort())).set(null, now)
            }
            // Each of state[0] and state[1] must be an IntArray with at least one element, or the
            // cast or index throws before submitting.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val list: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(state)
                    // Both reporter lookups below start from 34 and character 11457, since their
                    // zero-input helpers return 0.
                    val reporterLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 34
                    val reporterValue = (11457 - Color.red(0)).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassLookup.find(
                        reporterLength,
                        reporterValue,
                        1134 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The first reporter's result is collected before the second reporter runs, both
                // taking the whole state array as their only argument.
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(state)
                    (ClassLookup.find(
                        TextUtils.getTrimmedLength("") + 34,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 11457).toChar(),
                        Color.argb(0, 0, 0, 0) + 1134
                    ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // Fails on purpose when the stored values disagree
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // Hides the keyboard only when a controller was supplied.
        cancelAction?.hide()
        // The holder's query state must hold a String; any other value fails the cast here.
        ToolbarCallbacks.submitQuery(toolbarCallbacks, (blocksStateHolder.query as State<*>).value as String)
    }

    companion object {
        /**
         * Read byte by byte by decodeMemberName, and also indexed directly for its seeds.
         */
        @JvmField
        val methodNameData = byteArrayOf()
        const val METHOD_NAME_SEED = 13
        /**
         * Walked by decodeFieldName, and also the source of the seed bytes passed into it.
         */
        @JvmField
        val fieldNameData = byteArrayOf()
        const val FIELD_NAME_SEED = 30
        /**
         * Walked by decodeLookupName and also indexed directly for its seeds.
         */
        private var classNameData = byteArrayOf()
        const val CLASS_NAME_MASK = 247
        /**
         * Stored masked; decipherName XORs each entry with a fixed 64-bit constant and keeps the
         * low 32 bits before use.
         */
        private var cipherKey = intArrayOf()

        // Feistel-style decoding of an encoded name
        private fun decipherName(length: Int, encoded: IntArray, out: Array<Any?>) {
            val cipher = BlockCipher()
            val block = CharArray(4)
            val chars = CharArray(encoded.size shl 1)
            var key: IntArray? = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (key[index].toLong() xor 0x1ee5b96133305f94L).toInt()
                }
                key = unmasked
            }
            // The !! throws if the table is null. The clone lets shuffleKeys reorder a working
            // copy without touching the stored key.
            val keys = key!!.clone()
            cipher.position = 0
            // Each pass consumes two ints (four chars) and advances position by 2, so encoded
            // needs an even size.
            while (cipher.position < encoded.size) {
                block[0] = (encoded[cipher.position] shr 16).toChar()
                block[1] = encoded[cipher.position].toChar()
                block[2] = (encoded[cipher.position + 1] shr 16).toChar()
                block[3] = encoded[cipher.position + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                BlockCipher.shuffleKeys(keys)
                // Sixteen rounds use keys 0 through 15. The final swap is then undone and keys 16
                // and 17 are applied, so the key needs at least 18 entries.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor keys[round]
                    cipher.right = BlockCipher.roundFunction(cipher.left) xor cipher.right
                    val swap = cipher.left
                    cipher.left = cipher.right
                    cipher.right = swap
                }
                val swap = cipher.left
                cipher.left = cipher.right
                cipher.right = swap
                cipher.right = cipher.right xor keys[16]
                cipher.left = cipher.left xor keys[17]
                val left = cipher.left
                val right = cipher.right
                block[0] = (cipher.left ushr 16).toChar()
                block[1] = cipher.left.toChar()
                block[2] = (cipher.right ushr 16).toChar()
                block[3] = cipher.right.toChar()
                // The keys are shuffled before and after every block, so each block sees a
                // different ordering.
                BlockCipher.shuffleKeys(keys)
                chars[cipher.position shl 1] = block[0]
                chars[(cipher.position shl 1) + 1] = block[1]
                chars[(cipher.position shl 1) + 2] = block[2]
                chars[(cipher.position shl 1) + 3] = block[3]
                cipher.position += 2
            }
            // Only the first length chars are kept, which trims padding. The length must not
            // exceed twice encoded.size.
            out[0] = String(chars, 0, length)
        }

        /**
         * Produces lengthSeed*27+4 bytes. The first byte is valueSeed*49+65, and each later byte
         * adds data[offset]+2, with reads starting at offsetSeed+5. For example, lengthSeed 0
         * yields 4 bytes. Values keep only their low 8 bits, and ISO-8859-1 maps each byte to one
         * char.
         */
        private fun decodeFieldName(lengthSeed: Int, valueSeed: Byte, offsetSeed: Short): String {
            var value = valueSeed * 49 + 65
            var offset = offsetSeed + 4
            val data: ByteArray? = fieldNameData
            val size = lengthSeed * 27 + 4
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                value = offset + last + 2
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                offset++
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + data!![offset] + 2
            }
        }

        /**
         * Produces lengthSeed*13+28 bytes. The first byte is 111-valueSeed*29, and each later byte
         * subtracts data[offset] and adds 2, with reads starting at offsetSeed+5. For example,
         * lengthSeed 0 yields 28 bytes.
         */
        private fun decodeMemberName(offsetSeed: Byte, valueSeed: Short, lengthSeed: Int): String {
            val size = lengthSeed * 13 + 28
            var offset = offsetSeed + 4
            var value = 111 - valueSeed * 29
            val data: ByteArray? = methodNameData
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                value = value + -last + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                offset++
                value = value + -data!![offset] + 2
                index = next
            }
        }

        /**
         * Produces 23-lengthSeed*7 bytes. The first byte is 106-valueSeed, and each later byte
         * adds data[offset]-4, with reads starting at offsetSeed+5. For example, lengthSeed 2
         * gives 9 bytes, and a lengthSeed of 4 or more makes the size negative, so ByteArray
         * throws.
         */
        private fun decodeLookupName(offsetSeed: Int, lengthSeed: Byte, valueSeed: Int, out: Array<Any?>) {
            val size = 23 - lengthSeed * 7
            var value = 106 - valueSeed
            var offset = offsetSeed + 4
            val data: ByteArray? = classNameData
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                index = 0
                value = value + offset - 4
            } else {
                index = 0
            }
            while (true) {
                offset++
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + data!![offset] - 4
            }
        }
    }
}
