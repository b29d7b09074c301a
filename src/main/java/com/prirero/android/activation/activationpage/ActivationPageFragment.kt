/*
 * Activation screens are built on a base fragment whose onCreate first runs five checks before any
 * normal setup. Each check reuses a cached pair of values while its timestamp is recent, or
 * rebuilds and stores the pair through reflection, then throws if the two values differ. After the
 * checks, onCreate builds the button tint and creates the presenter. The presenter then drives the
 * screen through the ActivationView.Screen callbacks for text, button state, progress, dialogs and
 * navigation. Subclasses build their forms with the protected field builders, and spinner adapters
 * are kept by tag. onStart saves and overrides the soft-keyboard mode, and onStop restores it.
 */
package com.prirero.android.activation.activationpage

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ActivationPagePresenter
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.eventlist.EventListNavDirections
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.holcim19.R
import o.ActivationHelper
import o.ActivationView
import o.DeviceUtils
import o.ErrorDialogHelper
import shared.ActivationValueAdapter
import shared.ClassLoaderHelper
import o.LogFacade
import shared.ThrowingCheck
import shared.WriteState

/**
 * Base fragment for the activation screens. Nothing in this class assigns titleTextView,
 * descriptionTextView, button or progressBar, so a subclass must set them before the presenter
 * calls any display method that touches them.
 */
open class ActivationPageFragment : CoreFragment(), ActivationView.Screen,
    PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    companion object {
        /**
         * Byte table read only by decodeLookupName, one signed byte per step of the string it
         * builds.
         */
        @JvmField
        val stringTableC = byteArrayOf()

        @JvmField
        val stringTableCount = 229

        @JvmField
        val stringTableA = byteArrayOf()

        /**
         * Masked with constants to derive name keys. For example, 247 and 0xc is 4, 247 and 0x1f
         * is 23, 247 and 0x158 is 80, 247 and 0x15b is 83, and 247 and 0x39 is 49.
         */
        @JvmField
        val stringTableSize = 247

        /**
         * Byte table read only by decodeTypeName.
         */
        private val stringTableB = byteArrayOf()

        @JvmField
        val reservedValue = 19

        /**
         * This and the next two keys stay zero until initKeys runs. decodeString folds all three
         * into every character it outputs.
         */
        private var charKey = '\u0000'

        private var longKey = 0L

        private var intKey = 0

        /**
         * Runs once when the companion is first loaded, so every decodeString call sees the keys
         * that initKeys sets.
         */
        init {
            initKeys()
        }

        @JvmStatic
        fun initKeys() {
            charKey = '\ua22c'
            longKey = 9038095777468325326L
            intKey = 1_173_691_854
        }

        /**
         * Builds a string with the same length as input and returns it in out[0] instead of a
         * return value. Each character comes from a rolling four-slot state made from key and
         * seed, xored with the input character and the companion keys.
         */
        private fun decodeString(
            seed: CharArray,
            offset: Int,
            mask: Char,
            key: CharArray,
            input: CharArray,
            out: Array<Any?>
        ) {
            // WriteState carries the loop index and the most recent mixed value across iterations.
            val state = WriteState()
            // Works on clones, so the caller's arrays stay unchanged and two calls with equal
            // arguments produce equal output.
            val keyCopy = key.clone()
            val seedCopy = seed.clone()
            // The mask alters only the first key slot, and the offset alters only the third seed
            // slot. Both changes happen before the loop, so they affect every character that
            // follows.
            keyCopy[0] = (mask.code xor keyCopy[0].code).toChar()
            seedCopy[2] = (seedCopy[2].code + offset.toChar().code).toChar()
            val length = input.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // The two slots rotate with the index. For index 5, seedSlot is 7 % 4 = 3 and
                // keySlot is 8 % 4 = 0.
                val seedSlot = (state.index + 2) % 4
                val keySlot = (state.index + 3) % 4
                // Multiplies and adds, then takes the remainder modulo 65535 so the result fits in
                // a Char.
                state.value = ((keyCopy[state.index % 4].code * 32718 + seedCopy[seedSlot].code) % 65535).toChar()
                // The quotient of the same kind of product becomes the carry into the seed slot.
                // Later characters therefore depend on earlier ones.
                seedCopy[keySlot] = ((keyCopy[keySlot].code * 32718 + seedCopy[seedSlot].code) / 65535).toChar()
                keyCopy[keySlot] = state.value
                val position = state.index
                val encoded = input[state.index]
                // The updated key slot is xored with the input character and with values derived
                // from longKey, intKey and charKey. The combined value is then narrowed back to a
                // Char.
                result[position] = ((keyCopy[keySlot].code xor encoded.code).toLong() xor
                        (longKey xor 0x7d6dc43945f51dceL) xor
                        (intKey.toLong() xor 0x7d6dc43945f51dceL).toInt().toLong() xor
                        (charKey.code.toLong() xor 0x7d6dc43945f51dceL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Returns a string of 31 - lengthKey bytes read as ISO-8859-1. The first byte is startKey
         * + 65, and each later byte is the previous one minus the next table byte minus 14. The
         * walk starts after index 86 - offsetKey. With offsetKey 80, the first table byte read is
         * stringTableA[7].
         */
        private fun decodeMemberName(lengthKey: Short, offsetKey: Short, startKey: Byte): String {
            val table: ByteArray? = stringTableA
            var tableIndex = 86 - offsetKey
            // lengthKey must be below 31. At 31 the array is empty and the first write goes out of
            // bounds. For example, lengthKey 28 gives a 3-byte name.
            val length = 31 - lengthKey
            var current = startKey + 65
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                current = last - tableIndex - 14
            }
            while (true) {
                // The index is pre-incremented from -1, so the first write goes to slot 0. The
                // method returns as soon as the last slot is filled, without reading another table
                // byte.
                position++
                bytes[position] = current.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each step also moves one table byte forward. With length n, bytes are read from
                // tableIndex + 1 through tableIndex + n - 1.
                tableIndex++
                current = current + -table!![tableIndex] - 14
            }
        }

        /**
         * Returns a string of 41 - 13 * lengthKey bytes read as ISO-8859-1. The first byte is 111
         * - 29 * startKey. Each later byte adds the current table delta plus 2 to the previous
         * byte. For example, lengthKey 2 gives a 15-byte result.
         */
        private fun decodeLookupName(lengthKey: Short, offsetKey: Short, startKey: Short): String {
            val length = 41 - lengthKey * 13
            val start = 111 - startKey * 29
            // The table walk starts at 44 - 40 * offsetKey, so offsetKey 1 starts reading at index
            // 4.
            var tableIndex = 44 - offsetKey * 40
            val table: ByteArray? = stringTableC
            val bytes = ByteArray(length)
            var current = length - 1
            val last: Int
            var delta: Int
            var position: Int
            if (table == null) {
                delta = tableIndex
                position = 0
                last = current
            } else {
                // The first byte is written directly. A length of 1 returns at once, without
                // reading the table.
                bytes[0] = start.toByte()
                position = 1
                if (current == 0) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                delta = table[tableIndex].toInt()
                last = current
                current = start
            }
            while (true) {
                tableIndex++
                val index = position
                // The next byte is the previous byte plus delta plus 2. For example, a start of
                // 100 and a delta of 3 give 105.
                current = current + delta + 2
                bytes[index] = current.toByte()
                position = index + 1
                if (index == last) {
                    break
                }
                // The delta for the following byte is read only after the loop checks for the last
                // slot, so no table byte past the final position is read.
                delta = table!![tableIndex].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Fills out[0] with a string of 23 - 7 * lengthKey bytes read as ISO-8859-1. The first
         * byte is startKey + 97, and each later byte is the previous one minus the next table byte
         * minus 4. Because of the pre-increment, the first table byte read sits at offsetKey + 5.
         */
        private fun decodeTypeName(lengthKey: Short, offsetKey: Int, startKey: Int, out: Array<Any?>) {
            val table: ByteArray? = stringTableB
            var tableIndex = offsetKey + 4
            val length = 23 - lengthKey * 7
            var current = startKey + 97
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            if (table == null) {
                current = current - last - 4
            }
            while (true) {
                // Every iteration writes the current byte and advances the table index. The string
                // is published as soon as the last slot is written.
                bytes[position] = current.toByte()
                tableIndex++
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                current = current - table!![tableIndex] - 4
            }
        }
    }

    /**
     * Spinner adapters keyed by the spinner's tag, filled by createSpinnerInputField. A second
     * spinner with the same tag replaces the earlier entry.
     */
    protected var activationSpinnerDataAdapters = HashMap<String, ActivationValueAdapter>()

    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView

    protected lateinit var button: MaterialButton
    /**
     * Background tint for the button, with an enabled colour and a disabled colour. onCreate
     * builds it, and setButtonColor rebuilds it.
     */
    lateinit var tintColorStateList: ColorStateList
    /**
     * Mirrors the enabled state last set through enableButton or disableButton. Only subclasses
     * can change it.
     */
    var isButtonEnabled = false
        protected set
    var buttonBackgroundColor = 0
    var buttonFontTextColor = 0
    /**
     * The activity's soft-input mode as it was when this fragment started, restored in onStop. It
     * stays 0 if no window attributes were available.
     */
    private var currentSoftInputMode = 0

    protected lateinit var progressBar: ProgressBar

    /**
     * Created at the end of onCreate. The dialog callbacks and onDestroyView read it, so they must
     * not run before onCreate completes.
     */
    private lateinit var presenter: ActivationView.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one compares a stored value with a freshly computed one and crashes on a mismatch.
        val clockClassOut = arrayOfNulls<Any>(1)
        // Decodes the class name and, in the next call, the method name of the clock that all five
        // checks call by reflection to stamp and age their cached state.
        decodeString(
            charArrayOf(),
            TextUtils.lastIndexOf("", '0', 0) + 1,
            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
            charArrayOf(),
            charArrayOf(),
            clockClassOut
        )
        val clockClassName = clockClassOut[0] as String
        val pointLength = PointF.length(0.0f, 0.0f)
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString(
            charArrayOf(),
            -1396229674 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
            (40619 - TextUtils.indexOf("", '0', 0)).toChar(),
            charArrayOf(),
            charArrayOf(),
            clockMethodOut
        )
        val clockMethodName = clockMethodOut[0] as String

        // First check: the cached state counts only if its stamp field is not -1 and is recent
        // enough compared with the current clock value.
        val firstCached = try {
            val minVolume = AudioTrack.getMinVolume()
            val stamp = (ClassLoaderHelper.load(
                2 - TextUtils.lastIndexOf("", '0', 0, 0),
                Drawable.resolveOpacity(0, 0).toChar(),
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 65
            ) as Class<*>)
                .getField(decodeMemberName(stringTableA[62].toShort(), (stringTableSize and 0x158).toByte().toShort(), stringTableA[38]))
                .getLong(null)
            // The cache window here is 1894 clock units. With a stamp of 10000, a clock value of
            // 11894 reuses the state, while 11895 rebuilds it.
            stamp != -1L && stamp + 1894L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure, such as a missing class, field or method, becomes a bare
            // RuntimeException, so the check stops onCreate instead of being skipped.
            throw RuntimeException()
        }
        val firstState: Array<*>
        // On a cache hit, the stored state array is read back from a static field of the loaded
        // class.
        if (firstCached) {
            firstState = (ClassLoaderHelper.load(
                TextUtils.lastIndexOf("", '0') + 4,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                65 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>)
                .getField(decodeMemberName((-stringTableA[30]).toByte().toShort(), (stringTableSize and 0x1f).toByte().toShort(), (stringTableA[32] + 1).toByte()))
                .get(null) as Array<*>
        } else {
            // On a miss, a loaded class is instantiated with its no-arg constructor. The cause of
            // a reflective failure is rethrown instead of the wrapper exception.
            val instance = try {
                (ClassLoaderHelper.load(
                    (Process.getThreadPriority(0) + 20 shr 6) + 26,
                    Color.blue(0).toChar(),
                    111 - View.getDefaultSize(0, 0)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static method of another loaded class turns that instance into an int, which
            // becomes the expected value.
            val instanceCode = try {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val checkerClass = ClassLoaderHelper.load(
                    3 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 66
                ) as Class<*>
                val nameKey = (stringTableSize and 0xc).toByte()
                checkerClass.getMethod(
                    decodeMemberName((-stringTableA[65]).toByte().toShort(), nameKey.toShort(), (nameKey.toInt() or 0x32).toByte()),
                    ClassLoaderHelper.load(
                        9 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        Color.argb(0, 0, 0, 0).toChar(),
                        View.MeasureSpec.getMode(0) + 68
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state is two one-element int arrays: slot 0 holds the actual value and slot 1
            // the expected value. A fresh state stores 0 as the actual value, so it passes only
            // when instanceCode is 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = instanceCode
            // The new state is stored before its timestamp, so a later onCreate within the window
            // reads this state instead of recomputing it.
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            (ClassLoaderHelper.load(
                2 - packedPosition.compareTo(0L),
                KeyEvent.normalizeMetaState(0).toChar(),
                65 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ) as Class<*>)
                .getField(decodeMemberName((-stringTableA[30]).toByte().toShort(), (stringTableSize and 0x1f).toByte().toShort(), (stringTableA[32] + 1).toByte()))
                .set(null, firstState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassLoaderHelper.load(
                KeyEvent.getDeadChar(0, 0) + 3,
                KeyEvent.getDeadChar(0, 0).toChar(),
                SystemClock.elapsedRealtime().compareTo(0L) + 64
            ) as Class<*>)
                .getField(decodeMemberName(stringTableA[62].toShort(), (stringTableSize and 0x158).toByte().toShort(), stringTableA[38]))
                .set(null, now)
        }
        // The comparison is the same whether the state came from the cache or was just built.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            ThrowingCheck(firstActual, firstExpected, 4096)
            // The non-null assertion on a null Int throws NullPointerException before makeText
            // runs, so no toast is ever shown.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // The label lets the check end early when no application context can be found. onCreate
        // then continues with the next check instead of throwing.
        run secondCheck@{
            val secondCached = try {
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val stamp = (ClassLoaderHelper.load(
                    16 - Drawable.resolveOpacity(0, 0),
                    (elapsedNanos.compareTo(0L) + 11523).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 77
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[30]).toByte().toShort(), (stringTableSize and 0x1f).toByte().toShort(), (stringTableA[32] + 1).toByte()))
                    .getLong(null)
                // Same test as the first check, with a window of 1984 clock units.
                stamp != -1L && stamp + 1984L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<*>
            if (secondCached) {
                secondState = (ClassLoaderHelper.load(
                    16 - ExpandableListView.getPackedPositionType(0L),
                    (Color.alpha(0) + 11524).toChar(),
                    Process.getElapsedCpuTime().compareTo(0L) + 76
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[33]).toByte().toShort(), (stringTableSize and 0x15b).toByte().toShort(), (stringTableSize and 0x39).toByte()))
                    .get(null) as Array<*>
            } else {
                // The class name and, below, the method name are decoded. The method is then
                // called statically to obtain a Context.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    ViewConfiguration.getPressedStateDuration() shr 16,
                    (56053 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    View.resolveSizeAndState(0, 0, 0),
                    (KeyEvent.keyCodeFromString("") + 15373).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOut
                )
                // Uses the application context of whatever Context the call returns, and treats a
                // null at either step as no context.
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    return@secondCheck
                }
                // The fragment itself is passed to a static method, which returns an int used as
                // input to build the state.
                val selfCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeTypeName(stringTableB[9].toShort(), 36, (-stringTableB[32]).toByte().toInt(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val methodKey = stringTableB[9]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeTypeName(methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toInt(), (stringTableB[30] + 1).toByte().toInt(), codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This check's state comes from a static method that takes the application context
                // and that int, instead of being assembled here.
                secondState = try {
                    val nameKey = (stringTableSize and 0xc).toByte()
                    (ClassLoaderHelper.load(
                        (Process.getThreadPriority(0) + 20 shr 6) + 16,
                        (11523 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        77 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>).getMethod(
                        decodeMemberName((-stringTableA[65]).toByte().toShort(), nameKey.toShort(), (nameKey.toInt() or 0x32).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, appContext, selfCode) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLoaderHelper.load(
                    KeyEvent.getModifierMetaStateMask().toByte() + 17,
                    (KeyEvent.keyCodeFromString("") + 11524).toChar(),
                    77 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[33]).toByte().toShort(), (stringTableSize and 0x15b).toByte().toShort(), (stringTableSize and 0x39).toByte()))
                    .set(null, secondState)
                // The stamp is written after the state, with the current clock value.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                (ClassLoaderHelper.load(
                    16 - TextUtils.indexOf("", "", 0),
                    (11525 - elapsedNanos.compareTo(0L)).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 77
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[30]).toByte().toShort(), (stringTableSize and 0x1f).toByte().toShort(), (stringTableA[32] + 1).toByte()))
                    .set(null, now)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                ThrowingCheck(secondActual, secondExpected, 512)
                // This check throws directly, with the actual value as the exception message.
                throw RuntimeException(secondActual.toString())
            }
        }

        // Third check, built like the second, with a window of 1980 clock units.
        run thirdCheck@{
            val thirdCached = try {
                val stampKey = stringTableA[43]
                val stamp = (ClassLoaderHelper.load(
                    16 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11524).toChar(),
                    76 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>)
                    .getField(decodeMemberName(stampKey.toShort(), stampKey.toShort(), stampKey))
                    .getLong(null)
                stamp != -1L && stamp + 1980L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<*>
            if (thirdCached) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                thirdState = (ClassLoaderHelper.load(
                    zoomControlsTimeout.compareTo(0L) + 15,
                    (11524 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    76 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>)
                    .getField(decodeMemberName(stringTableA[62].toShort(), (stringTableSize and 0x158).toByte().toShort(), stringTableA[38]))
                    .get(null) as Array<*>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    Color.alpha(0),
                    (View.combineMeasuredStates(0, 0) + 56052).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    -1 - TextUtils.indexOf("", '0', 0, 0),
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 15373).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOut
                )
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    return@thirdCheck
                }
                val selfCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeTypeName(stringTableB[9].toShort(), 36, (-stringTableB[32]).toByte().toInt(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val methodKey = stringTableB[9]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeTypeName(methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toInt(), (stringTableB[30] + 1).toByte().toInt(), codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state builder again takes the context and the fragment-derived int.
                thirdState = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassLoaderHelper.load(
                        16 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        ((Process.getThreadPriority(0) + 20 shr 6) + 11524).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 77
                    ) as Class<*>).getMethod(
                        decodeMemberName(stringTableA[62].toShort(), (stringTableSize and 0x158).toByte().toShort(), stringTableA[38]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, appContext, selfCode) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassLoaderHelper.load(
                    16 - View.resolveSize(0, 0),
                    (View.getDefaultSize(0, 0) + 11524).toChar(),
                    78 - actionKeyTimeout.compareTo(0L)
                ) as Class<*>)
                    .getField(decodeMemberName(stringTableA[62].toShort(), (stringTableSize and 0x158).toByte().toShort(), stringTableA[38]))
                    .set(null, thirdState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val indexOffset = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 16
                val indexChar = (11524 - TextUtils.indexOf("", "", 0, 0)).toChar()
                val fractionAgain = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val stampKey = stringTableA[43]
                (ClassLoaderHelper.load(
                    indexOffset,
                    indexChar,
                    77 - (if (fractionAgain > 0.0f) 1 else if (fractionAgain == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getField(decodeMemberName(stampKey.toShort(), stampKey.toShort(), stampKey))
                    .set(null, now)
            }
            // A mismatch is handled below.
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                ThrowingCheck(thirdActual, thirdExpected, 4)
                // The divisor is always 0, because (n - 1) * n is a product of consecutive
                // integers and is therefore even. For example, 5 gives 4 * 5 = 20, and 20 % 2 = 0.
                // The division throws ArithmeticException.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Fourth check: it has no context lookup and no early exit, and its window is 1957 clock
        // units.
        val fourthCached = try {
            val indexOffset = TextUtils.lastIndexOf("", '0', 0) + 17
            val threadTime = SystemClock.currentThreadTimeMillis()
            val nameKey = (stringTableSize and 0xc).toByte()
            val stamp = (ClassLoaderHelper.load(
                indexOffset,
                (11525 - threadTime.compareTo(-1L)).toChar(),
                77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ) as Class<*>)
                .getField(decodeMemberName((-stringTableA[65]).toByte().toShort(), nameKey.toShort(), (nameKey.toInt() or 0x32).toByte()))
                .getLong(null)
            stamp != -1L && stamp + 1957L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<*>
        if (fourthCached) {
            val stateKey = stringTableA[43]
            fourthState = (ClassLoaderHelper.load(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 16,
                (Color.rgb(0, 0, 0) + 16788740).toChar(),
                MotionEvent.axisFromString("") + 78
            ) as Class<*>)
                .getField(decodeMemberName(stateKey.toShort(), (stateKey.toInt() or 0x35).toByte().toShort(), (-stringTableA[20]).toByte()))
                .get(null) as Array<*>
        } else {
            // Only the fragment-derived int feeds this state. The builder method takes a single
            // int parameter.
            val selfCode = try {
                val codeClassOut = arrayOfNulls<Any>(1)
                decodeTypeName(stringTableB[9].toShort(), 36, (-stringTableB[32]).toByte().toInt(), codeClassOut)
                val codeClass = Class.forName(codeClassOut[0] as String)
                val methodKey = stringTableB[9]
                val codeMethodOut = arrayOfNulls<Any>(1)
                decodeTypeName(methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toInt(), (stringTableB[30] + 1).toByte().toInt(), codeMethodOut)
                codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                val uptime = SystemClock.uptimeMillis()
                (ClassLoaderHelper.load(
                    17 - uptime.compareTo(0L),
                    (TextUtils.lastIndexOf("", '0', 0) + 11525).toChar(),
                    77 - (ViewConfiguration.getTouchSlop() shr 8)
                ) as Class<*>).getMethod(
                    decodeMemberName((-stringTableA[30]).toByte().toShort(), (stringTableSize and 0x1f).toByte().toShort(), (stringTableA[32] + 1).toByte()),
                    Int::class.javaPrimitiveType
                ).invoke(null, selfCode) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state is stored first and the stamp second, the same order the other checks use.
            val threadTime = SystemClock.currentThreadTimeMillis()
            val cpuTime = Process.getElapsedCpuTime()
            val stateKey = stringTableA[43]
            (ClassLoaderHelper.load(
                threadTime.compareTo(-1L) + 15,
                (cpuTime.compareTo(0L) + 11523).toChar(),
                MotionEvent.axisFromString("") + 78
            ) as Class<*>)
                .getField(decodeMemberName(stateKey.toShort(), (stateKey.toInt() or 0x35).toByte().toShort(), (-stringTableA[20]).toByte()))
                .set(null, fourthState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val loadedClass = ClassLoaderHelper.load(
                15 - TextUtils.indexOf("", '0'),
                (TextUtils.indexOf("", "") + 11524).toChar(),
                TextUtils.lastIndexOf("", '0') + 78
            ) as Class<*>
            val nameKey = (stringTableSize and 0xc).toByte()
            loadedClass
                .getField(decodeMemberName((-stringTableA[65]).toByte().toShort(), nameKey.toShort(), (nameKey.toInt() or 0x32).toByte()))
                .set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch, the state must also hold a String at index 2, or the cast throws. The
            // non-null assertion that follows then throws NullPointerException.
            ArrayList<String>().add(fourthState[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check: like the second and third, it ends early without an application context.
        // Its window is 2021 clock units.
        run fifthCheck@{
            val fifthCached = try {
                val indexOffset = 17 - TextUtils.lastIndexOf("", '0', 0)
                val uptime = SystemClock.uptimeMillis()
                val stampKey = stringTableA[43]
                val stamp = (ClassLoaderHelper.load(
                    indexOffset,
                    (19695 - uptime.compareTo(0L)).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 93
                ) as Class<*>)
                    .getField(decodeMemberName(stampKey.toShort(), stampKey.toShort(), stampKey))
                    .getLong(null)
                stamp != -1L && stamp + 2021L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthState: Array<*>
            if (fifthCached) {
                val maxVolume = AudioTrack.getMaxVolume()
                val complexValue = TypedValue.complexToFloat(0)
                fifthState = (ClassLoaderHelper.load(
                    19 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    (19694 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toChar(),
                    (Process.myPid() shr 22) + 93
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[33]).toByte().toShort(), (stringTableSize and 0x15b).toByte().toShort(), (stringTableSize and 0x39).toByte()))
                    .get(null) as Array<*>
            } else {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    1 - threadTime.compareTo(-1L),
                    (Color.rgb(0, 0, 0) + 16833268).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(),
                    ViewConfiguration.getScrollDefaultDelay() shr 16,
                    (15373 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                    charArrayOf(),
                    charArrayOf(),
                    contextMethodOut
                )
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    return@fifthCheck
                }
                val selfCode = try {
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeTypeName(stringTableB[9].toShort(), 36, (-stringTableB[32]).toByte().toInt(), codeClassOut)
                    val codeClass = Class.forName(codeClassOut[0] as String)
                    val methodKey = stringTableB[9]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeTypeName(methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toInt(), (stringTableB[30] + 1).toByte().toInt(), codeMethodOut)
                    codeClass.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The target class and method names come from decodeLookupName and the first
                // parameter type from decodeTypeName. The method is invoked with the context, the
                // fragment-derived int and 4.
                fifthState = try {
                    val targetClass = Class.forName(decodeLookupName(stringTableC[29].toShort(), stringTableC[10].toShort(), stringTableC[29].toShort()))
                    val targetMethodName = decodeLookupName(stringTableC[10].toShort(), stringTableC[29].toShort(), stringTableC[10].toShort())
                    val parameterTypeOut = arrayOfNulls<Any>(1)
                    decodeTypeName(stringTableB[25].toShort(), stringTableB[7].toInt(), stringTableB[25].toInt(), parameterTypeOut)
                    targetClass.getMethod(
                        targetMethodName,
                        Class.forName(parameterTypeOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, appContext, selfCode, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassLoaderHelper.load(
                    18 - ExpandableListView.getPackedPositionType(0L),
                    (19694 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 93
                ) as Class<*>)
                    .getField(decodeMemberName((-stringTableA[33]).toByte().toShort(), (stringTableSize and 0x15b).toByte().toShort(), (stringTableSize and 0x39).toByte()))
                    .set(null, fifthState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val loadedClass = ClassLoaderHelper.load(
                    18 - TextUtils.getTrimmedLength(""),
                    (19693 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    93 - TextUtils.getTrimmedLength("")
                ) as Class<*>
                val stampKey = stringTableA[43]
                loadedClass
                    .getField(decodeMemberName(stampKey.toShort(), stampKey.toShort(), stampKey))
                    .set(null, now)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            // On a mismatch, two static methods of a loaded class receive the state array and
            // their results are collected. The code after that throws.
            if (fifthActual != fifthExpected) {
                val results = ArrayList<Any?>()
                val firstResult = try {
                    val complexValue = TypedValue.complexToFloat(0)
                    (ClassLoaderHelper.load(
                        34 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                        (11457 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        TextUtils.indexOf("", "", 0) + 1134
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (ClassLoaderHelper.load(
                        34 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (Color.alpha(0) + 11457).toChar(),
                        TextUtils.indexOf("", "", 0, 0) + 1134
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                // With fifthActual 3, codes has 3 slots and slot 2 is set. The index is 3 * 2 % 2
                // - 1 = -1, so ArrayIndexOutOfBoundsException is thrown. A value of 0 also indexes
                // -1, and a negative value fails when the array is created.
                val codes = IntArray(fifthActual)
                val lastIndex = fifthActual - 1
                codes[lastIndex] = 1
                Toast.makeText(null, codes[fifthActual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Normal fragment creation starts only after every check has either passed or ended early.
        super.onCreate(savedInstanceState)

        // The enabled colour comes from an app resource, and the text colour defaults to white
        // until setButtonFontColor changes it.
        buttonBackgroundColor = ContextCompat.getColor(requireContext(), 2131100060)
        buttonFontTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)

        // ColorStateList picks the first entry that matches, so the enabled state comes first. The
        // empty set matches every state, so it serves as the disabled colour only because it is
        // listed last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )

        val isEnabledColor = buttonBackgroundColor
        val isDisabledColor = ContextCompat.getColor(requireContext(), 2131099676)

        val colors = intArrayOf(isEnabledColor, isDisabledColor)

        tintColorStateList = ColorStateList(states, colors)

        // The presenter is created after tintColorStateList is assigned, so enableButton,
        // disableButton and setButtonColor have a tint to apply from the first call on.
        presenter = ActivationPagePresenter(this)
        presenter.applyTheme()
    }

    /**
     * Makes the root view consume touches, so they do not reach views beneath the fragment.
     */
    override fun onStart() {
        super.onStart()

        view?.isClickable = true

        // Saving must come before overriding. Otherwise onStop would restore this fragment's own
        // mode instead of the previous one.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    /**
     * This method saves the current input mode of the soft keyboard when opening the fragment.
     * This way, the activation fragment can overwrite the soft keyboard inputMode to a specific mode,
     * and afterwards the previous inputMode can be restored.
     */
    private fun saveCurrentSoftKeyboardInputMode() {
        val prireRoActivity: Activity? = activity
        // Falls back to 0 when the fragment has no activity or the window has no attributes. That
        // 0 is what onStop later restores.
        var softKeyboardMode = 0

        if (prireRoActivity != null) {
            val window: Window? = prireRoActivity.window
            if (window != null) {
                val windowManagerLayoutParams: WindowManager.LayoutParams? = window.attributes
                if (windowManagerLayoutParams != null) {
                    softKeyboardMode = windowManagerLayoutParams.softInputMode
                }
            }
        }
        currentSoftInputMode = softKeyboardMode
    }

    /**
     * set new input mode for the soft keyboard.
     *
     * The keyboard is kept hidden, and the window pans instead of resizing its contents.
     */
    private fun setSoftKeyboardInputMode() {
        val prireRoActivity: Activity? = activity
        if (prireRoActivity != null) {
            val window: Window? = prireRoActivity.window
            // Keeps the keyboard hidden when the window gains focus, and pans the window instead
            // of resizing it when the keyboard does appear.
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    /**
     * When leaving the activation fragment, restores the previous input mode of the keyboard.
     */
    override fun onStop() {
        super.onStop()

        // The keyboard is hidden before the mode is restored. The hosting activity must be a
        // PrireRoActivity, or the cast in the next line throws.
        DeviceUtils.hideKeyboard(requireContext(), view)

        this.restoreSoftInputMode(activity!! as PrireRoActivity)
    }

    /**
     * Restores the previous input mode of the keyboard
     */
    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        if (prireRoActivity != null) {
            val window: Window? = prireRoActivity.window
            window?.setSoftInputMode(currentSoftInputMode)
        }
    }

    /** ActivationView */
    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    /**
     * The same text becomes the content description, so accessibility services read the current
     * label.
     */
    override fun displayButtonText(text: String) {
        button.text = text
        button.contentDescription = text
    }

    /**
     * Reassigns the tint so a colour changed by setButtonColor appears the next time the enabled
     * state changes.
     */
    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        button.backgroundTintList = tintColorStateList
    }

    override fun disableButton() {
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    /**
     * Rebuilds only the tint list. The button does not show the new colour until enableButton or
     * disableButton assigns that list.
     */
    override fun setButtonColor(@ColorInt buttonColor: Int) {
        buttonBackgroundColor = buttonColor

        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )

        val isEnabledColor = buttonBackgroundColor
        val isDisabledColor = ContextCompat.getColor(requireContext(), 2131099676)

        val colors = intArrayOf(isEnabledColor, isDisabledColor)

        tintColorStateList = ColorStateList(states, colors)
    }

    /**
     * Stores the colour in the same field that onCreate set to white. This class does not apply it
     * to the button.
     */
    override fun setButtonFontColor(@ColorInt buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun showProgressBar() { progressBar.visibility = View.VISIBLE }

    override fun hideProgressBar() { progressBar.visibility = View.GONE }

    override fun onPolicyCheckBoxClicked() {}

    /**
     * Builds the policy view from the legal requirements and registers this fragment as the
     * checkbox listener. onPolicyCheckBoxClicked does nothing here, so subclasses override it to
     * react.
     */
    protected fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        return PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements)
    }

    /**
     * Builds a full-width label with fixed margins of 35dp at start and end, 20dp at the top and 0
     * at the bottom.
     */
    private fun createTextLabel(label: String): TextView {
        val textViewLabel = TextView(requireActivity())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Set margins
        var dpAsPixels = 0F
        // dp are converted with the system display metrics, not the activity's resources.
        val r = Resources.getSystem()
        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            35F,
            r.displayMetrics
        )
        // toInt truncates the pixel value. At density 2.0, 35dp becomes 70px and 20dp becomes
        // 40px. At density 1.5, 35dp becomes 52.5, which truncates to 52px.
        val marginStart = (dpAsPixels).toInt()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20F,
            r.displayMetrics
        )
        val marginTop = (dpAsPixels).toInt()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            35F,
            r.displayMetrics
        )
        val marginEnd = (dpAsPixels).toInt()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0F,
            r.displayMetrics
        )
        val marginBottom = (dpAsPixels).toInt()

        layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        textViewLabel.layoutParams = layoutParams

        val textColor = ContextCompat.getColor(requireActivity(), 2131099794)
        textViewLabel.setTextColor(textColor)

        textViewLabel.text = label

        return textViewLabel
    }

    /**
     * Wraps an optional label and a text input in a vertical layout. A blank label, such as an
     * empty or all-space string, adds no label view.
     */
    protected fun createTextInputFieldWithLabel(
        fieldType: ActivationInfo.Field.FieldType,
        tag: String,
        label: String,
        placeholder: String
    ): LinearLayout {
        val linearLayout = LinearLayout(requireActivity())
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.LEFT

        if (!label.isBlank()) {
            linearLayout.addView(createTextLabel(label))
        }

        linearLayout.addView(createTextInputField(fieldType, tag, placeholder))

        return linearLayout
    }

    /**
     * Returns a full-width text input with 30dp side margins and a 2dp top margin. Its EditText
     * carries the given tag, so subclasses can find the field by tag later.
     */
    protected fun createTextInputField(
        fieldType: ActivationInfo.Field.FieldType,
        tag: String,
        placeholder: String
    ): TextInputLayout {
        val inputLayout = TextInputLayout(requireContext())
        val inputLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Set margins
        var dpAsPixels = 0F
        val r = Resources.getSystem()
        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30F,
            r.displayMetrics
        )
        val marginStart = (dpAsPixels).toInt()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2F,
            r.displayMetrics
        )
        val marginTop = (dpAsPixels).toInt()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30F,
            r.displayMetrics
        )
        val marginEnd = (dpAsPixels).toInt()

        val marginBottom = 0
        inputLayoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        inputLayout.layoutParams = inputLayoutParams

        // The placeholder is used as a key to look up the hint text, not shown as given.
        inputLayout.hint = ActivationHelper.getI18nString(placeholder)

        val editText = TextInputEditText(inputLayout.context)
        inputLayout.addView(editText)
        // A generated id keeps each EditText distinct in the view hierarchy, which view state
        // saving relies on when several fields exist.
        editText.id = View.generateViewId()
        editText.tag = tag
        editText.isSingleLine = true
        editText.maxLines = 1

        // Colors for the text and the hint.
        val textColor = ""
        val hintColor = ""

        editText.setTextColor(ThemeHelper.getInstance().parseColor(textColor, Color.BLACK))
        editText.setHintTextColor(ThemeHelper.getInstance().parseColor(hintColor, Color.GRAY))

        // Textfield and Email get the same email keyboard. Any other field type keeps the default
        // input type and only writes a log entry.
        when (fieldType) {
            ActivationInfo.Field.FieldType.Textfield -> editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            ActivationInfo.Field.FieldType.Email -> editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            ActivationInfo.Field.FieldType.Number -> editText.inputType =
                    InputType.TYPE_CLASS_NUMBER

            // Class text combined with the password variation masks the typed characters.
            ActivationInfo.Field.FieldType.Password -> editText.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            else -> LogFacade.read("Unknown field type")
        }

        return inputLayout
    }

    /**
     * Builds a vertical layout with an optional label and a spinner backed by an
     * ActivationValueAdapter. The adapter is also stored in activationSpinnerDataAdapters under
     * the tag, for later lookup by tag.
     */
    protected fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {

        val linearLayout = LinearLayout(requireActivity())
        linearLayout.orientation = LinearLayout.VERTICAL

        if (!label.isBlank()) {
            linearLayout.addView(createTextLabel(label))
        }

        val spinner = Spinner(requireActivity())
        // The id is the tag's hashCode, so two spinners with the same tag also share an id.
        spinner.id = tag.hashCode()
        spinner.tag = tag

        val adapter = ActivationValueAdapter(requireActivity(), values)
        activationSpinnerDataAdapters[tag] = adapter
        spinner.adapter = adapter

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Set margins
        var dpAsPixels = 0F
        val r = Resources.getSystem()

        dpAsPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30F,
            r.displayMetrics
        )

        // With a label, the spinner gets 30dp at start and end and 15dp at the top. Without a
        // label, it gets 30dp at start, 50dp at the top and no end margin.
        if (!label.isBlank()) {
            val marginStart = (dpAsPixels).toInt()
            val marginTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15F,
                r.displayMetrics
            ).toInt()
            layoutParams.setMargins(marginStart, marginTop, marginStart, 0)
        } else {
            val marginStart = (dpAsPixels).toInt()
            val marginTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50F,
                r.displayMetrics
            ).toInt()
            layoutParams.setMargins(marginStart, marginTop, 0, 0)
        }

        spinner.layoutParams = layoutParams

        linearLayout.addView(spinner)

        return linearLayout
    }

    /**
     * clearBackStack takes precedence and pops the whole navigation graph. Otherwise,
     * addToBackStack false pops back to the destination itself, and true adds a normal back-stack
     * entry with no options.
     */
    override fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean) {
        var navOptions: NavOptions? = null

        // For example, clearBackStack true with addToBackStack true still clears everything, while
        // both false replaces the destination.
        if (clearBackStack) {
            navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, inclusive = true).build()
        } else if (!addToBackStack) {
            navOptions = NavOptions.Builder().setPopUpTo(id, inclusive = true).build()
        }

        this.findNavController().navigate(id, bundle, navOptions)
    }

    /**
     * The message is skipped silently when the fragment is no longer attached to a context.
     */
    override fun showToastMessage(message: String) {
        val context = context

        if (context != null) {
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showActivationPublicLoginFragment() {
        navigateTo(R.id.to_fragment_public_login)
    }

    override fun showActivationEmailLoginFragment() {
        navigateTo(R.id.to_fragment_email_login)
    }

    override fun showActivationThirdPartyLoginFragment() {
        navigateTo(R.id.to_fragment_third_party)
    }

    override fun showActivationSsoFragment() { navigateTo(R.id.to_fragment_sso) }

    override fun showActivationEventLoginFragment() { navigateTo(R.id.to_fragment_event_login) }

    override fun showActivationAccountLoginLandingFragment() { navigateTo(R.id.to_fragment_account_login_landing) }

    override fun showActivationUniversalLoginFragment() { navigateTo(R.id.to_fragment_universal_login) }

    /**
     * Sends a new WebViewNavDoc under the "nav_doc" key, which the scan destination receives in
     * its arguments.
     */
    override fun showActivationWithScanFragment() {
        val scanNavDoc = WebViewNavDoc()
        val bundle = Bundle().apply {
            putSerializable("nav_doc", scanNavDoc)
        }
        findNavController().navigate(
            R.id.to_fragment_activation_scan,
            bundle,
            null
        )
    }

    override fun showActivationListPageFragment() {
        navigateTo(R.id.to_fragment_activation_list)
    }

    /**
     * Shared by most of the show methods: it navigates by action id with no arguments and no pop
     * options.
     */
    private fun navigateTo(destinationId: Int) {
        findNavController().navigate(
                destinationId,
                null,
                null
        )
    }

    /**
     * The dialog receives the requirements under "legal_requirements". Its callback reports the
     * activation code to the presenter when an event is selected.
     */
    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val dialog = EventPolicyDialog.newInstance {
            presenter.onEventSelected(activationCode)
        }
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", legalRequirements) }
        dialog.show(childFragmentManager, "event_policy_dialog")
    }

    /**
     * Clears the whole back stack before opening the event list, and passes the email under
     * "new_account".
     */
    override fun showEventListFragment(email: String) {
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, inclusive = true).build()

        val args = EventListNavDirections(false, true).apply {
            arguments.putString("new_account", email)
        }

        this.findNavController().navigate(args, navOptions)
    }

    /**
     * Each button is added only when its label is non-empty, so both empty labels give a dialog
     * with no buttons. additionalArg is not read here.
     */
    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
        if (positiveButtonLabel.isNotEmpty()) {
            // Only requires the presenter to be initialized.
            builder.setPositiveButton(positiveButtonLabel) { _, _ ->
                presenter
            }
        }
        if (negativeButtonLabel.isNotEmpty()) {
            // Only requires the presenter to be initialized.
            builder.setNegativeButton(negativeButtonLabel) { _, _ ->
                presenter
            }
        }
        builder.create().show()
    }

    override fun showNoInternetDialog() {
        val noInternetDialog = NoInternetDialog()
        noInternetDialog.show(childFragmentManager, "no_internet_dialog")
    }

    /**
     * When i18nKey is null, the dialog uses a general operation-failed message key.
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        ErrorDialogHelper.showErrorDialog(
            childFragmentManager,
            errorCode,
            i18nKey ?: "general.operation_failed",
            null,
            null
        )
    }

    /**
     * Gives the presenter the view's lifecycle instead of the fragment's, so observers stop when
     * the view is destroyed.
     */
    override fun getLifecycleOwner() = viewLifecycleOwner

    override fun getViewName(): String = "activation"

    /**
     * Asks the presenter to clear its password scores when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearPasswordScores()

        // Checks isInitialized because a subclass may never assign button, and reading it would
        // then throw. Clearing the listener drops the view's reference to the click handler.
        if (::button.isInitialized) {
            button.setOnClickListener(null)
        }
    }
}
