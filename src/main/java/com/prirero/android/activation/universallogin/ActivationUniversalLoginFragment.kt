/*
 * Hosts the activation screen where the user types a branding value. onCreate first runs five
 * integrity checks, and lets the fragment continue only when each check's found and expected
 * values agree. Each check keeps a result array and a timestamp in static fields that it reaches
 * by reflection. It reuses the array while the timestamp is recent and rebuilds it otherwise.
 * After the checks, onCreate creates the presenter, which onCreateView asks to fill the views it
 * has just bound. Input flows from the text watcher and button listener to the presenter, and the
 * presenter answers through the display methods.
 */
package com.prirero.android.activation.universallogin

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.datadog.android.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment

import kotlin.math.sign

import app.BrandingContract
import app.RebrandingPresenter
import o.CodeState
import o.ChecksumMismatch
import o.ReflectionHelper

/**
 * Implements BrandingContract.View, so the presenter drives the screen through displayImage,
 * displayBrandingInputHint, displayBrandingDescription and getBrandingInputValue. button and
 * progressBar are assigned here but declared outside this class.
 */
class ActivationUniversalLoginFragment : ActivationPageFragment(), BrandingContract.View {
    /**
     * Bound in onCreateView. Because the field is lateinit, any display call made before that view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var brandingDescriptionTextView: TextView
    private lateinit var brandingTextInput: TextInputLayout
    private lateinit var imageView: ImageView

    /**
     * Assigned as the last step of onCreate, so it exists by the time onCreateView calls initView.
     * If an integrity check throws first, it is never set.
     */
    private lateinit var presenter: BrandingContract.Presenter

    /**
     * Runs five checks in a fixed order, each in its own run block, then calls super.onCreate and
     * creates the presenter. A check that throws stops everything after it, including
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The class and method names of the clock used for every timestamp are decoded once here
        // and reused by all five checks. The clock is a static no-argument method whose result is
        // cast to Long.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeChars(SystemClock.elapsedRealtimeNanos().sign + 31740, charArrayOf(), clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 14771, charArrayOf(), clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        // Integrity checks: each result is cached with a timestamp; a mismatch deliberately crashes.
        run {
            // The stamp is read with getLong(null), so the field must be a static long. -1 marks a
            // stamp that was never written. The cache counts as fresh only while stamp + 2050 is
            // at least the clock value; for example, a stamp of 10000 stays fresh up to a clock of
            // 12050.
            val cacheValid = try {
                val stamp = (ReflectionHelper.resolveClass(4 - SystemClock.uptimeMillis().sign,
                    View.getDefaultSize(0, 0).toChar(), View.resolveSizeAndState(0, 0, 0) + 65) as Class<*>)
                    .getField(decodeXorString(stringKeyBytes[62], stringKeyBytes[38].toInt(), (keyMask and 0x174).toByte()))
                    .getLong(null)
                // The clock is looked up and invoked again for each check, so freshness is judged
                // against the time at which that particular check runs.
                stamp != -1L && stamp + 2050L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                // Any failure here, such as a missing class or field or a clock result that is not
                // a Long, becomes a RuntimeException with no message. The original cause is
                // dropped and onCreate fails.
                throw RuntimeException()
            }
            // state holds at least two IntArray cells: index 0 is the value found and index 1 the
            // value expected. The comparison after the branch reads both.
            val state: Array<Any?>
            // A fresh stamp means the state array stored by an earlier run is reused from its
            // static field, and no checksum is computed this time.
            if (cacheValid) {
                val holder = ReflectionHelper.resolveClass(ExpandableListView.getPackedPositionChild(0L) + 4,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    65 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                val keys = stringKeyBytes
                val b = (-keys[30]).toByte()
                state = holder.getField(decodeXorString(b, (b - 3).toByte().toInt(), (keys[12] + 1).toByte())).get(null) as Array<Any?>
            } else {
                // A checker object is built through the no-argument constructor of a resolved
                // class, then handed to the checksum method below.
                val checker = try {
                    val i2 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 26
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ReflectionHelper.resolveClass(i2,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                        KeyEvent.normalizeMetaState(0) + 111) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps failures inside the target, for example in
                    // InvocationTargetException. Rethrowing the cause surfaces the underlying
                    // exception, and the wrapper itself is rethrown only when it has no cause.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The checksum comes from a static method found by decoded name on a resolved
                // class. It takes one parameter whose type is another resolved class and must
                // return an Int.
                val checksum = try {
                    val i2 = Color.argb(0, 0, 0, 0) + 3
                    val c = Color.red(0).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val holder = ReflectionHelper.resolveClass(i2, c,
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 64) as Class<*>
                    val b = (-stringKeyBytes[65]).toByte()
                    val b1 = (keyMask ushr 2).toByte()
                    holder.getMethod(decodeXorString(b, b1.toInt(), (b1.toInt() and 0xd).toByte()),
                        ReflectionHelper.resolveClass(KeyEvent.getModifierMetaStateMask().toByte() + 10,
                            View.combineMeasuredStates(0, 0).toChar(),
                            68 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                        .invoke(null, checker) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The found value is fixed at 0 and the checksum is stored as the expected value,
                // so this check passes only when the checksum method returns 0.
                state = arrayOf(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = checksum
                // The new state is stored before the stamp. If reading the clock then fails, the
                // old, stale stamp stays in place, and the next run rebuilds the state.
                val holder = ReflectionHelper.resolveClass(51 - AndroidCharacter.getMirror('0').code,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    65 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                val keys = stringKeyBytes
                val b = (-keys[30]).toByte()
                holder.getField(decodeXorString(b, (b - 3).toByte().toInt(), (keys[12] + 1).toByte())).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val i2 = ((Process.getThreadPriority(0) + 20) shr 6) + 3
                val c1 = ExpandableListView.getPackedPositionGroup(0L).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val stampHolder = ReflectionHelper.resolveClass(i2, c1, 66 - uptimeMillis.sign) as Class<*>
                val keys1 = stringKeyBytes
                // Writing the current clock value restarts the freshness window for this check
                // only; the other checks keep their own stamps.
                stampHolder.getField(decodeXorString(keys1[62], keys1[38].toInt(), (keyMask and 0x174).toByte())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a difference, ChecksumMismatch is built from the two values and a code. The line
            // after it throws NullPointerException from the !! on a null Int, before
            // Toast.makeText is reached.
            if (actual != expected) {
                ChecksumMismatch(actual, expected, 4096)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // Uses the same cache pattern with a 2033-unit window, but derives its state from an
        // application Context and a checksum of this fragment.
        run secondCheck@{
            val cacheValid = try {
                val holder = ReflectionHelper.resolveClass(16 - Color.argb(0, 0, 0, 0),
                    (TextUtils.indexOf("", "", 0) + 11524).toChar(), (Process.myTid() shr 22) + 77) as Class<*>
                val b = (-stringKeyBytes[30]).toByte()
                val stamp = holder.getField(decodeXorString(b, (b - 3).toByte().toInt(), (stringKeyBytes[12] + 1).toByte())).getLong(null)
                stamp != -1L && stamp + 2033L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cacheValid) {
                state = (ReflectionHelper.resolveClass(15 - MotionEvent.axisFromString(""),
                    (11572 - AndroidCharacter.getMirror('0').code).toChar(),
                    76 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                    .getField(decodeXorString((-stringKeyBytes[33]).toByte(), 49, 83)).get(null) as Array<Any?>
            } else {
                // A Context is obtained from a static no-argument method on a class whose name and
                // method are decoded here. Its applicationContext is taken whenever the call
                // returns non-null.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(ExpandableListView.getPackedPositionForChild(0, 0).sign + 23768, charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(9338 - ViewConfiguration.getZoomControlsTimeout().sign, charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context, the check leaves its run block without computing, storing or
                // comparing anything. The stamp is left untouched, so the next onCreate tries
                // again.
                if (context == null) {
                    return@secondCheck
                }
                // The checksum method is looked up with a single Any parameter and invoked with
                // this fragment. Its class and method names come from decodeFromTable.
                val checksum = try {
                    val b = bytesTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFromTable(37, b, b.toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val b1 = (-bytesTable[35]).toByte()
                    val b2 = bytesTable[9]
                    val b3 = bytesTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeFromTable(b1, b2, b3.toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The stored state is whatever array the (Context, Int) method returns for this
                // Context and checksum. The cells it fills decide whether the comparison below
                // passes.
                state = try {
                    val holder = ReflectionHelper.resolveClass(Color.rgb(0, 0, 0) + 16777232,
                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 11524).toChar(),
                        76 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
                    val b = (-stringKeyBytes[65]).toByte()
                    val b1 = (keyMask ushr 2).toByte()
                    holder.getMethod(decodeXorString(b, b1.toInt(), (b1.toInt() and 0xd).toByte()), Context::class.java, Int::class.java)
                        .invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val i6 = 16 - TextUtils.indexOf("", "", 0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ReflectionHelper.resolveClass(i6, (11525 - uptimeMillis.sign).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 77) as Class<*>)
                    .getField(decodeXorString((-stringKeyBytes[33]).toByte(), 49, 83)).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ReflectionHelper.resolveClass(16 - TextUtils.indexOf("", "", 0),
                    (11524 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                    76 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
                val keys = stringKeyBytes
                val b = (-keys[30]).toByte()
                stampHolder.getField(decodeXorString(b, (b - 3).toByte().toInt(), (keys[12] + 1).toByte())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // A difference here raises a RuntimeException whose message is the found value, after
            // ChecksumMismatch is built.
            if (actual != expected) {
                ChecksumMismatch(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }
        // Follows the same Context and checksum steps as the second check, with a 1985-unit window
        // and a state method looked up with other arguments.
        run thirdCheck@{
            val cacheValid = try {
                val holder = ReflectionHelper.resolveClass(16 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (ImageFormat.getBitsPerPixel(0) + 11525).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 77) as Class<*>
                val b = stringKeyBytes[43]
                val stamp = holder.getField(decodeXorString(b, b.toInt(), b)).getLong(null)
                stamp != -1L && stamp + 1985L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cacheValid) {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ReflectionHelper.resolveClass(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 16,
                    (11523 - TextUtils.lastIndexOf("", '0')).toChar(), 77 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                val keys = stringKeyBytes
                state = holder.getField(decodeXorString(keys[62], keys[38].toInt(), (keyMask and 0x174).toByte())).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(23767 - Color.argb(0, 0, 0, 0), charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val length = PointF.length(0.0f, 0.0f)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(9337 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val checksum = try {
                    val b = bytesTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFromTable(37, b, b.toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val b1 = (-bytesTable[35]).toByte()
                    val b2 = bytesTable[9]
                    val b3 = bytesTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeFromTable(b1, b2, b3.toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                state = try {
                    val i6 = KeyEvent.getModifierMetaStateMask().toByte() + 17
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ReflectionHelper.resolveClass(i6,
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 11523).toChar(),
                        77 - KeyEvent.getDeadChar(0, 0)) as Class<*>)
                        .getMethod(decodeXorString(stringKeyBytes[62], stringKeyBytes[38].toInt(), (keyMask and 0x174).toByte()),
                            Context::class.java, Int::class.java).invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holder = ReflectionHelper.resolveClass(15 - TextUtils.lastIndexOf("", '0'),
                    (11524 - TextUtils.getCapsMode("", 0, 0)).toChar(), TextUtils.indexOf("", "") + 77) as Class<*>
                val keys = stringKeyBytes
                holder.getField(decodeXorString(keys[62], keys[38].toInt(), (keyMask and 0x174).toByte())).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ReflectionHelper.resolveClass(16 - Drawable.resolveOpacity(0, 0),
                    (Gravity.getAbsoluteGravity(0, 0) + 11524).toChar(), 77 - KeyEvent.normalizeMetaState(0)) as Class<*>
                val b = stringKeyBytes[43]
                stampHolder.getField(decodeXorString(b, b.toInt(), b)).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                ChecksumMismatch(actual, expected, 4)
                // (actual - 1) * actual is a product of two consecutive integers, which stays even
                // even after Int overflow. The remainder is therefore always 0 and the division
                // throws ArithmeticException. For example, actual 5 gives 4 * 5 = 20, and 20 % 2 =
                // 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }
        // Needs no Context. The checksum of this fragment is passed alone to a static (Int) method
        // that returns the state, and the freshness window is 2041 units.
        run {
            val cacheValid = try {
                val holder = ReflectionHelper.resolveClass(Process.getGidForName("") + 17,
                    ((Process.myPid() shr 22) + 11524).toChar(), Process.getGidForName("") + 78) as Class<*>
                val b = (-stringKeyBytes[65]).toByte()
                val b1 = (keyMask ushr 2).toByte()
                val stamp = holder.getField(decodeXorString(b, b1.toInt(), (b1.toInt() and 0xd).toByte())).getLong(null)
                stamp != -1L && stamp + 2041L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cacheValid) {
                val holder = ReflectionHelper.resolveClass(TextUtils.indexOf("", "") + 16,
                    (11523 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    77 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>
                val keys = stringKeyBytes
                state = holder.getField(decodeXorString(keys[43], (-keys[20]).toByte().toInt(), 53)).get(null) as Array<Any?>
            } else {
                val checksum = try {
                    val b = bytesTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFromTable(37, b, b.toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val b1 = (-bytesTable[35]).toByte()
                    val b2 = bytesTable[9]
                    val b3 = bytesTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeFromTable(b1, b2, b3.toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                state = try {
                    val i4 = KeyEvent.getDeadChar(0, 0) + 16
                    val c = (11523 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val holder = ReflectionHelper.resolveClass(i4, c, 76 - packedPositionForChild.sign) as Class<*>
                    val b = (-stringKeyBytes[30]).toByte()
                    holder.getMethod(decodeXorString(b, (b - 3).toByte().toInt(), (stringKeyBytes[12] + 1).toByte()), Int::class.java)
                        .invoke(null, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holder = ReflectionHelper.resolveClass(uptimeMillis.sign + 15,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 11523).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 78) as Class<*>
                val keys = stringKeyBytes
                holder.getField(decodeXorString(keys[43], (-keys[20]).toByte().toInt(), 53)).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val i4 = Color.green(0) + 16
                val c1 = (11524 - TextUtils.getOffsetAfter("", 0)).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stampHolder = ReflectionHelper.resolveClass(i4, c1, elapsedRealtime.sign + 76) as Class<*>
                val b = (-stringKeyBytes[65]).toByte()
                val b1 = (keyMask ushr 2).toByte()
                stampHolder.getField(decodeXorString(b, b1.toInt(), (b1.toInt() and 0xd).toByte())).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a difference, the third cell is cast to String and added to a throwaway list,
                // so state must hold at least three cells here. The following line then throws
                // NullPointerException from the !! on a null Int.
                ArrayList<String>().add(state[2] as String)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // Uses a 1928-unit window. The state method's class and name come from decodeShiftedString
        // and its first parameter type from decodeFromTable. It is called with the Context, the
        // checksum and 4.
        run fifthCheck@{
            val cacheValid = try {
                val holder = ReflectionHelper.resolveClass(18 - Drawable.resolveOpacity(0, 0),
                    (TextUtils.indexOf("", '0', 0, 0) + 19695).toChar(), 93 - KeyEvent.keyCodeFromString("")) as Class<*>
                val b = stringKeyBytes[43]
                val stamp = holder.getField(decodeXorString(b, b.toInt(), b)).getLong(null)
                stamp != -1L && stamp + 1928L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (cacheValid) {
                state = (ReflectionHelper.resolveClass(18 - Color.red(0),
                    (19694 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    93 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>)
                    .getField(decodeXorString((-stringKeyBytes[33]).toByte(), 49, 83)).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(23767 - Drawable.resolveOpacity(0, 0), charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val length = PointF.length(0.0f, 0.0f)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(9337 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum = try {
                    val b = bytesTable[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeFromTable(37, b, b.toInt(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val b1 = (-bytesTable[35]).toByte()
                    val b2 = bytesTable[9]
                    val b3 = bytesTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeFromTable(b1, b2, b3.toInt(), methodOut)
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                state = try {
                    val b = (lookupBytes[20] - 1).toByte()
                    val targetClass = Class.forName(decodeShiftedString(b.toShort(), b.toInt(), b))
                    val b2 = lookupBytes[20]
                    val methodName = decodeShiftedString(b2.toShort(), b2.toInt(), b2)
                    val typeOut = arrayOfNulls<Any>(1)
                    // getMethod matches by name and exact parameter types, so the target must
                    // declare a method taking the resolved type followed by two primitive ints.
                    decodeFromTable(bytesTable[25], (-bytesTable[32]).toByte(), bytesTable[9].toInt(), typeOut)
                    val parameterTypes = arrayOf<Class<*>>(Class.forName(typeOut[0] as String), Int::class.java, Int::class.java)
                    // The Array<Any?> cast requires the method to return an object array. Any
                    // other return type throws ClassCastException, which the catch below rethrows
                    // unchanged because it has no cause.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, context, checksum, 4) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val i8 = 18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val c1 = (19694 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                val minVolume = AudioTrack.getMinVolume()
                (ReflectionHelper.resolveClass(i8, c1,
                    93 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                    .getField(decodeXorString((-stringKeyBytes[33]).toByte(), 49, 83)).set(null, state)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ReflectionHelper.resolveClass((ViewConfiguration.getWindowTouchSlop() shr 8) + 18,
                    ((Process.myTid() shr 22) + 19694).toChar(),
                    93 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                val b = stringKeyBytes[43]
                stampHolder.getField(decodeXorString(b, b.toInt(), b)).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // On a difference, RemoteActionCompatParcelizer and write are each invoked with the
            // state array as their single Object[] argument. Their results are collected before
            // the final statement.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    val minVolume = AudioTrack.getMinVolume()
                    (ReflectionHelper.resolveClass((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 34,
                        (11456 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        1134 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ReflectionHelper.resolveClass(33 - packedPositionForChild.sign,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 11457).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 1134) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // numbers has actual cells, and the read index is actual * (actual - 1) % 2 - 1.
                // That index is -1 because the product of consecutive integers is even; for
                // example, actual 3 gives 3 * 2 % 2 - 1 = -1, so the read throws
                // ArrayIndexOutOfBoundsException. An actual of 0 or below fails earlier, at the
                // array size or at index lastIndex.
                val numbers = IntArray(actual)
                val lastIndex = actual - 1
                numbers[lastIndex] = 1
                Toast.makeText(null, numbers[actual * lastIndex % 2 - 1], 1).show()
            }
        }
        // super.onCreate is reached only after every check returned normally or was skipped for
        // lack of a Context.
        super.onCreate(savedInstanceState)
        // Created with this fragment as its view. onCreateView depends on it through initView.
        presenter = RebrandingPresenter(this)
    }

    /**
     * Binds the branding views plus the button and progress bar before calling initView, so any
     * display method the presenter calls during initView finds its views already set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing null as the root means the view is not attached here and the root's layout
        // attributes are not resolved against a parent. The fragment manager adds the returned
        // view to the container.
        val view = inflater.inflate(2131624147, null)
        imageView = view.findViewById(R.id.image)
        brandingTextInput = view.findViewById(com.prirero.holcim19.R.id.brandingTextInput)
        brandingDescriptionTextView = view.findViewById(com.prirero.holcim19.R.id.brandingDescriptionTextView)
        button = view.findViewById(com.prirero.holcim19.R.id.button)
        progressBar = view.findViewById(com.prirero.holcim19.R.id.progressBar)
        presenter.initView()
        return view
    }

    /**
     * Listeners are attached in onStart, which follows onCreateView, so the button and input
     * references are already bound.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        // Clicks reach the presenter only while isButtonEnabled is true; other clicks are ignored.
        button.setOnClickListener { view ->
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        // If the TextInputLayout holds no EditText, the ?. call skips registration and input
        // changes never reach the presenter.
        brandingTextInput.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            // Forwards the whole current text on every change rather than the changed range, so
            // the presenter always sees the full value.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                presenter.onBrandingInputChanged(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    /**
     * Sets the activation drawable first, loaded with a null theme. It then passes the same
     * ImageView to themeHelper.applyTheme with the "splash" key and the default theme.
     */
    override fun displayImage() {
        imageView.setImageDrawable(resources.getDrawable(com.prirero.holcim19.R.drawable.ic_activation_image, null))
        themeHelper.applyTheme("splash", null, imageView, themeHelper.defaultTheme, null)
    }

    override fun displayBrandingInputHint(brandingHint: String) {
        brandingTextInput.hint = brandingHint
    }

    override fun displayBrandingDescription(description: String) {
        brandingDescriptionTextView.text = description
    }

    /**
     * Reads the input's text at call time, so the presenter receives whatever the user has typed
     * by then.
     */
    override fun getBrandingInputValue(): String {
        return brandingTextInput.editText?.text.toString()
    }

    /**
     * Holds the key tables, masks and xorKey used by the name decoders. It is initialised when the
     * class is first loaded, before any onCreate can call a decoder.
     */
    companion object {
        /**
         * Set through initXorKey, which the companion init block calls. decodeChars mixes it into
         * every character it produces.
         */
        private var xorKey: Long = 0L
        @JvmField
        val lookupBytes = byteArrayOf()
        @JvmField
        val lookupMask = 102
        /**
         * Read by decodeXorString as a run of per-byte deltas, starting at an index derived from
         * the caller's seed.
         */
        @JvmField
        val stringKeyBytes = byteArrayOf()
        /**
         * Callers derive seeds from it: keyMask and 0x174 is 80, keyMask ushr 2 is 54, and 54 and
         * 0xd is 4.
         */
        @JvmField
        val keyMask = 218
        /**
         * Read by decodeFromTable as deltas, and also indexed directly in onCreate to build that
         * function's seeds.
         */
        private val bytesTable = byteArrayOf()
        @JvmField
        val tableMask = 164

        init {
            initXorKey()
        }

        /**
         * Writes a String to os[0] with exactly as many chars as cs. Each char code is XORed with
         * index * seed and with xorKey XOR a fixed 64-bit mask, and the result is kept to its low
         * 16 bits.
         */
        private fun decodeChars(seed: Int, cs: CharArray, os: Array<Any?>) {
            val state = CodeState()
            state.key = seed
            val length = cs.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < cs.size) {
                // At index 0 the index * key term is 0, so the first char depends only on its code
                // and the fixed mask; later positions also vary with the seed.
                decoded[state.index] = cs[state.index].code.toLong() xor (state.index.toLong() * state.key) xor
                        (xorKey xor 0xdf4d3fdcf609898auL.toLong())
                state.index++
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < cs.size) {
                chars[state.index] = decoded[state.index].toInt().toChar()
                state.index++
            }
            // The result leaves through os[0] rather than a return value. Callers pass a
            // one-element array and cast that element to String.
            os[0] = String(chars)
        }

        /**
         * Builds a string of 31 - lengthSeed bytes. The first byte is valueSeed + 65, and each
         * next byte is the previous value minus the next key byte minus 14, with key bytes read
         * from stringKeyBytes starting at 87 - indexSeed. For example, a value of 70 and a key
         * byte of 3 give 70 - 3 - 14 = 53.
         */
        private fun decodeXorString(lengthSeed: Byte, valueSeed: Int, indexSeed: Byte): String {
            val length = 31 - lengthSeed
            val keys: ByteArray? = stringKeyBytes
            var value = valueSeed + 65
            var index = 87 - indexSeed
            val out = ByteArray(length)
            var delta = length - 1
            val lastIndex: Int
            var pos: Int
            if (keys == null) {
                lastIndex = delta
                pos = 0
                value = index
            } else {
                out[0] = value.toByte()
                pos = 1
                // A one-byte result returns here before any key byte is read.
                if (delta == 0) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val first = keys[index]
                lastIndex = delta
                delta = first.toInt()
            }
            while (true) {
                index++
                val current = pos
                // value stays an Int across steps and only its low 8 bits are stored, so a running
                // total outside the byte range wraps when written.
                value = value + -delta - 14
                out[current] = value.toByte()
                pos = current + 1
                if (current == lastIndex) {
                    break
                }
                delta = keys!![index].toInt()
            }
            // ISO-8859-1 maps each byte to the char with the same unsigned value, giving exactly
            // one char per byte.
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * Produces 42 - lengthSeed * 37 bytes. The first is valueSeed * 8 + 111, and each next one
         * adds lookupBytes[index] + 6, with index starting at indexSeed * 41 + 4 and advancing by
         * one per byte. The length must come out at least 1, or creating or writing the array
         * throws.
         */
        private fun decodeShiftedString(indexSeed: Short, valueSeed: Int, lengthSeed: Byte): String {
            val table: ByteArray? = lookupBytes
            val length = 42 - lengthSeed * 37
            var value = valueSeed * 8 + 111
            var index = indexSeed * 41 + 4
            val out = ByteArray(length)
            val lastIndex = length - 1
            var pos: Int
            if (table == null) {
                var next = index
                next++
                pos = 0
                value = value + index + 6
                index = next
            } else {
                pos = 0
            }
            while (true) {
                // The byte is written before the end test, so the loop reads exactly length - 1
                // table entries.
                out[pos] = value.toByte()
                if (pos == lastIndex) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                val delta = table!![index]
                index++
                value = value + delta + 6
            }
        }

        /**
         * Fills lengthSeed * 7 + 16 bytes, for example 16 for a seed of 0 and 23 for 1. The first
         * byte is 106 - valueSeed, and each next one subtracts bytesTable[index] + 4, with index
         * starting at indexSeed + 4. The result is written to os[0].
         */
        private fun decodeFromTable(indexSeed: Byte, valueSeed: Byte, lengthSeed: Int, os: Array<Any?>) {
            var value = 106 - valueSeed
            var index = indexSeed + 4
            val table: ByteArray? = bytesTable
            val length = lengthSeed * 7 + 16
            val out = ByteArray(length)
            var pos = 0
            if (table == null) {
                val previous = index
                index++
                value = length - previous - 4
            }
            while (true) {
                out[pos] = value.toByte()
                // The pre-increment makes the length test count the byte just written, so this
                // loop also reads length - 1 table entries.
                if (++pos == length) {
                    os[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                index++
                value = value - delta - 4
            }
        }

        /**
         * Internal rather than private, so other code in the module can call it again. Every
         * decodeChars result depends on the value set here.
         */
        internal fun initXorKey() {
            xorKey = 592440958464668568L
        }
    }
}
