/*
 * Shows one image full-screen in a zoomable view under a translucent toolbar, but only after
 * onCreate has run five reflective consistency checks. Each check keeps a result array and a
 * timestamp in static fields of classes found through ClassResolver. It reuses the array while the
 * timestamp is fresh, otherwise recomputes and stores both, then compares slot 0 with slot 1 and
 * ends onCreate with an exception when they differ; three of the checks are skipped when no
 * application context can be obtained. The base onCreate and the restoring of the image URL come
 * after the checks, onViewCreated wires the toolbar and loads the image, and onResume and onPause
 * switch fullscreen mode and orientation. The companion object holds the byte tables and the
 * decoders that turn them into class, field and method names.
 */
package com.prirero.android.fragments.feed

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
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
import androidx.appcompat.widget.Toolbar
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.functions.ResetNavigationFunction
import com.prirero.holcim19.R
import common.CipherState
import common.ClassResolver
import app.ImageLoader
import common.IntegrityMismatch
import kotlin.jvm.JvmStatic
import androidx.navigation.Navigation
import androidx.appcompat.app.AppCompatActivity
import common.ZoomableImageView
import java.util.ArrayList
import androidx.core.os.bundleOf
import androidx.core.graphics.drawable.toBitmap

/**
 * The layout id passed to CoreFragment supplies the view that onViewCreated searches for the
 * toolbar and the image view.
 */
class FullscreenImageFragment : CoreFragment(R.layout.fragment_fullscreen_image) {

    /**
     * Bound in onViewCreated, so reading either property before the view exists throws
     * UninitializedPropertyAccessException; onDestroyView relies on translucentToolbar having been
     * bound.
     */
    private lateinit var imagePreview: ZoomableImageView
    private lateinit var translucentToolbar: Toolbar

    /**
     * Assigned at the very end of onCreate and read by onViewCreated and onSaveInstanceState, so
     * it is set only when every check before it passed or was skipped.
     */
    private lateinit var imageUrl: String

    /**
     * Runs the five checks in a fixed order, then calls the base onCreate, then restores imageUrl;
     * an exception from any check leaves both of those steps undone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reuses stored values unless they are missing or expired,
        // otherwise recomputes and stores them, then aborts when the stored pair does not match.
        val timeClassKey = (TextUtils.getCapsMode("", 0, 0) + 77).toByte()
        val timeClassChars = charArrayOf()
        val timeClassLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 22
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(timeClassKey, timeClassChars, timeClassLength, timeClassOut)
        // The decoded class and method name are reused by every block to read the current time: a
        // static no-argument method called by reflection whose result is cast to Long, so it must
        // return a long.
        val timeClassName = timeClassOut[0] as String
        val timeMethodKey = (17 - TextUtils.getOffsetBefore("", 0)).toByte()
        val timeMethodChars = charArrayOf()
        val timeMethodLength = ExpandableListView.getPackedPositionType(0L) + 15
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(timeMethodKey, timeMethodChars, timeMethodLength, timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Set to 80 inside the first block and read again by the third block to build field and
        // method names, so the first block must keep running before the third.
        var memberNameOffset: Byte = 0
        lateinit var firstCheck: Array<Any?>
        // Two nested labels form the control flow: return@refreshFirst means the stored value is
        // missing or stale and falls through to recomputation, while return@firstBlock means the
        // cached array was loaded and recomputation is skipped.
        run firstBlock@{
            run refreshFirst@{
                // Any reflective failure while reading the timestamp or the clock is replaced by a
                // bare RuntimeException with no cause, which ends onCreate.
                try {
                    val classSelector = 3 - TextUtils.indexOf("", "", 0, 0)
                    val classKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    // resolveClass takes a selector, a char key and a third int, all computed from
                    // platform calls, and its result is cast to Class before a static field is
                    // read from it.
                    val stateClass = ClassResolver.resolveClass(classSelector, classKey,
                        66 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)) as Class<*>
                    val nameSeed = (MEMBER_NAME_SEED + 2).toByte()
                    val nameLength = memberNameTable[62]
                    memberNameOffset = 80.toByte()
                    val timestamp = stateClass.getField(decodeMemberName(nameSeed.toShort(), nameLength.toInt(), memberNameOffset))
                        .getLong(null)
                    // A stored timestamp of -1 marks a value never written, which forces
                    // recomputation.
                    if (timestamp == -1L) {
                        return@refreshFirst
                    }
                    // Staleness test with a window of 1909 in the units the reflected clock
                    // returns: a stored 10000 with a clock of 12000 gives 11909 < 12000, so the
                    // block recomputes; with a clock of 11000 the cached array is reused.
                    if (timestamp + 1909L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                        return@refreshFirst
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Fresh path: the cached array is read from a static field whose name is decoded
                // from table indices 0, 30 and 12, the same name the recompute path writes to
                // further down.
                val cachedClass = ClassResolver.resolveClass(3 - KeyEvent.getDeadChar(0, 0),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 65) as Class<*>
                val table = memberNameTable
                firstCheck = cachedClass.getField(decodeMemberName(table[0].toShort(), (-table[30]).toByte().toInt(),
                    (table[12] + 1).toByte())).get(null) as Array<Any?>
                return@firstBlock
            }
            // Recompute path: builds an instance of a resolved class through its no-argument
            // constructor; that instance is the only input to the value computed next.
            val instance: Any = try {
                val classSelector = (ViewConfiguration.getTapTimeout() shr 16) + 26
                val classKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolveClass(classSelector, classKey,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 110) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the called code in
                // InvocationTargetException; rethrowing the cause surfaces the original exception,
                // and a throwable without a cause is rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Passes the new instance to a static method whose name is decoded from
            // memberNameTable and whose single parameter type is itself resolved; the Int it
            // returns becomes the expected value.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(instance)
                val classSelector = 3 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val classKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolveClass(classSelector, classKey,
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 65) as Class<*>)
                    .getMethod(decodeMemberName(memberNameTable[43].toShort(), (-memberNameTable[65]).toByte().toInt(),
                        (memberNameTable[62] + 1).toByte()),
                        ClassResolver.resolveClass(View.combineMeasuredStates(0, 0) + 9, View.resolveSize(0, 0).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 68) as Class<*>)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // A fresh array holds two one-element IntArrays: slot 0 is set to 0 and slot 1 to
            // checkValue, so on this path the check passes only when that method returned 0.
            firstCheck = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstCheck[0] as IntArray)[0] = 0
            (firstCheck[1] as IntArray)[0] = checkValue
            // Stores the fresh array in the same static field the fresh-timestamp path reads, so
            // the next onCreate within the window reuses it.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val storeClass = ClassResolver.resolveClass(4
                    - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (android.os.Process.myTid() shr 22).toChar(),
                65 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
            val table = memberNameTable
            storeClass.getField(decodeMemberName(table[0].toShort(), (-table[30]).toByte().toInt(), (table[12] + 1).toByte()))
                .set(null, firstCheck)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolveClass(2 - MotionEvent.axisFromString(""), View.getDefaultSize(0, 0).toChar(),
                (ViewConfiguration.getTapTimeout() shr 16) + 65) as Class<*>)
                .getField(decodeMemberName((MEMBER_NAME_SEED + 2).toByte().toShort(), memberNameTable[62].toInt(), memberNameOffset))
                .set(null, now)
        }
        // Both the cached and the recomputed path reach this comparison, with slot 0 as the actual
        // value and slot 1 as the expected one.
        val firstExpected = (firstCheck[1] as IntArray)[0]
        val firstActual = (firstCheck[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // On a mismatch an IntegrityMismatch is built from actual, expected and 4096, then the
            // non-null assertion on a null Int throws NullPointerException before makeText can
            // run.
            IntegrityMismatch(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Same shape as the first block with a window of 1862, plus an outer label: loadSecond
        // leads to the comparison, while return@secondBlock leaves without comparing when no
        // context is found.
        run secondBlock@{
            lateinit var secondCheck: Array<Any?>
            run loadSecond@{
                run refreshSecond@{
                    try {
                        val timestamp = (ClassResolver.resolveClass(15 - TextUtils.indexOf("", '0', 0, 0),
                            ((android.os.Process.myTid() shr 22) + 11524).toChar(), Color.alpha(0) + 77) as Class<*>)
                            .getField(decodeMemberName(memberNameTable[0].toShort(), (-memberNameTable[30]).toByte().toInt(),
                                (memberNameTable[12] + 1).toByte())).getLong(null)
                        if (timestamp == -1L) {
                            return@refreshSecond
                        }
                        // A stored time older than now minus 1862 sends the block to
                        // recomputation, just as -1 does.
                        if (timestamp + 1862L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@refreshSecond
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Fresh path: the cached array comes from a field named by negated table bytes
                    // at 84 and 33 and the raw byte at index 2, the same name used when storing it
                    // below.
                    val cachedClass = ClassResolver.resolveClass((ViewConfiguration.getTouchSlop() shr 8) + 16,
                        (Drawable.resolveOpacity(0, 0) + 11524).toChar(),
                        android.os.Process.getGidForName("") + 78) as Class<*>
                    val table = memberNameTable
                    secondCheck = cachedClass.getField(decodeMemberName((-table[84]).toByte().toShort(),
                        (-table[33]).toByte().toInt(), table[2])).get(null) as Array<Any?>
                    return@loadSecond
                }
                // Recompute path first gets a Context by calling a static no-argument method on a
                // class, both names produced by decodeChars.
                val contextClassKey = (ExpandableListView.getPackedPositionType(0L) + 43).toByte()
                val contextClassChars = charArrayOf()
                val contextClassLength = 25 - android.os.Process.getGidForName("")
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextClassKey, contextClassChars, contextClassLength, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val contextMethodKey = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 57).toByte()
                val contextMethodChars = charArrayOf()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val contextMethodLength = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 19
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(contextMethodKey, contextMethodChars, contextMethodLength, contextMethodOut)
                // The result is swapped for its application context; a null here skips the whole
                // block, so this check neither passes nor fails.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondBlock
                }
                // Looks up a class and method through decodeLookupName and calls the method
                // statically with this fragment as its one Object argument; the same lookup
                // repeats in the third, fourth and fifth blocks.
                val instanceValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val lookupSeed = lookupNameTable[25]
                    val lookupOffset = lookupSeed
                    val classOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupSeed.toShort(), lookupOffset.toShort(), lookupOffset, classOut)
                    val valueClass = Class.forName(classOut[0] as String)
                    val methodSeed = lookupNameTable[7]
                    val methodOffset = lookupNameTable[31]
                    val methodLength = lookupNameTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toShort(), methodOffset.toShort(), methodLength, methodOut)
                    valueClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The expected and actual values both come from one static call taking a Context
                // and an int, which returns the whole result array instead of building it here.
                secondCheck = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceValue
                    args[0] = context
                    (ClassResolver.resolveClass((ViewConfiguration.getScrollBarSize() shr 8) + 16,
                        (11524 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        77 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>)
                        .getMethod(decodeMemberName(memberNameTable[43].toShort(), (-memberNameTable[65]).toByte().toInt(),
                            (memberNameTable[62] + 1).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The new array and then the current time are written to static fields so that the
                // cached path can pick them up on a later onCreate.
                val storeClass = ClassResolver.resolveClass(16 - Color.red(0),
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11524).toChar(),
                    125 - AndroidCharacter.getMirror('0').code) as Class<*>
                val table = memberNameTable
                storeClass.getField(decodeMemberName((-table[84]).toByte().toShort(), (-table[33]).toByte().toInt(), table[2]))
                    .set(null, secondCheck)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForChildAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeClass = ClassResolver.resolveClass(15
                        - (if (packedPositionForChildAgain < 0L) -1 else if (packedPositionForChildAgain == 0L) 0 else 1),
                    (11524 - View.resolveSizeAndState(0, 0, 0)).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 77) as Class<*>
                val timeTable = memberNameTable
                timeClass.getField(decodeMemberName(timeTable[0].toShort(), (-timeTable[30]).toByte().toInt(),
                    (timeTable[12] + 1).toByte())).set(null, now)
            }
            // On a mismatch an IntegrityMismatch is built with 512 and a RuntimeException carrying
            // the actual value as its message ends onCreate.
            val secondExpected = (secondCheck[1] as IntArray)[0]
            val secondActual = (secondCheck[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityMismatch(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // Set to 54 by the third block and read again by the fifth to name its timestamp field, so
        // the fifth block depends on the third having run.
        var memberNameSeed: Byte = 0
        // Third check, window 2036, with the same skip-when-no-context exit as the second.
        run thirdBlock@{
            lateinit var thirdCheck: Array<Any?>
            run loadThird@{
                run refreshThird@{
                    try {
                        val stateClass = ClassResolver.resolveClass(15 - TextUtils.lastIndexOf("", '0', 0),
                            (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 11524).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 77) as Class<*>
                        memberNameSeed = 54.toByte()
                        val nameLength = memberNameTable[43]
                        // The timestamp field name here uses the table byte at index 43 both as
                        // the length and as the offset argument.
                        val timestamp = stateClass.getField(decodeMemberName(memberNameSeed.toShort(), nameLength.toInt(), nameLength))
                            .getLong(null)
                        if (timestamp == -1L) {
                            return@refreshThird
                        }
                        if (timestamp + 2036L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@refreshThird
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Fresh path: the cached array field is named with MEMBER_NAME_SEED + 2 and
                    // memberNameOffset, the value the first block set to 80.
                    thirdCheck = (ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                        (11524 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                        77 - TextUtils.getOffsetAfter("", 0)) as Class<*>)
                        .getField(decodeMemberName((MEMBER_NAME_SEED + 2).toByte().toShort(), memberNameTable[62].toInt(),
                            memberNameOffset)).get(null) as Array<Any?>
                    return@loadThird
                }
                // Obtains a Context the same way as the second block, with its own decodeChars
                // arguments; a null context again exits the block before any comparison.
                val contextClassKey = (43 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte()
                val contextClassChars = charArrayOf()
                val contextClassLength = TextUtils.indexOf("", '0', 0, 0) + 27
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextClassKey, contextClassChars, contextClassLength, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodKey = (Color.blue(0) + 58).toByte()
                val contextMethodChars = charArrayOf()
                val contextMethodLength = Color.argb(0, 0, 0, 0) + 18
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(contextMethodKey, contextMethodChars, contextMethodLength, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdBlock
                }
                val instanceValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val lookupSeed = lookupNameTable[25]
                    val lookupOffset = lookupSeed
                    val classOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupSeed.toShort(), lookupOffset.toShort(), lookupOffset, classOut)
                    val valueClass = Class.forName(classOut[0] as String)
                    val methodSeed = lookupNameTable[7]
                    val methodOffset = lookupNameTable[31]
                    val methodLength = lookupNameTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toShort(), methodOffset.toShort(), methodLength, methodOut)
                    valueClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Calls a static method taking a Context and an int whose name is decoded with the
                // same arguments as the array field, and uses its return value as the array.
                thirdCheck = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceValue
                    args[0] = context
                    (ClassResolver.resolveClass(16 - Color.red(0),
                        (11524 - Gravity.getAbsoluteGravity(0, 0)).toChar(), TextUtils.indexOf("", '0') + 78) as Class<*>)
                        .getMethod(decodeMemberName((MEMBER_NAME_SEED + 2).toByte().toShort(), memberNameTable[62].toInt(),
                            memberNameOffset), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Stores the array, then the current time, each on a class chosen from a selector
                // and keys built from platform calls.
                val storeSelector = View.MeasureSpec.makeMeasureSpec(0, 0) + 16
                val uptimeMillis = SystemClock.uptimeMillis()
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolveClass(storeSelector,
                    (11525 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    77 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)) as Class<*>)
                    .getField(decodeMemberName((MEMBER_NAME_SEED + 2).toByte().toShort(), memberNameTable[62].toInt(),
                        memberNameOffset)).set(null, thirdCheck)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeSelector = View.resolveSizeAndState(0, 0, 0) + 16
                val uptimeMillisAgain = SystemClock.uptimeMillis()
                val timeClass = ClassResolver.resolveClass(timeSelector,
                    (11525 - (if (uptimeMillisAgain < 0L) -1 else if (uptimeMillisAgain == 0L) 0 else 1)).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 77) as Class<*>
                val timeNameLength = memberNameTable[43]
                timeClass.getField(decodeMemberName(memberNameSeed.toShort(), timeNameLength.toInt(), timeNameLength))
                    .set(null, now)
            }
            val thirdExpected = (thirdCheck[1] as IntArray)[0]
            val thirdActual = (thirdCheck[0] as IntArray)[0]
            // On a mismatch, (n - 1) * n is a product of consecutive integers and therefore even,
            // even after overflow, so % 2 is 0 and the division throws ArithmeticException; for n
            // = 7, 6 * 7 = 42 and 42 % 2 = 0.
            if (thirdActual != thirdExpected) {
                IntegrityMismatch(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // Fourth check, window 1938; it has no context step and no outer label, so it always
        // reaches the comparison unless an exception ends onCreate first.
        lateinit var fourthCheck: Array<Any?>
        run loadFourth@{
            run refreshFourth@{
                try {
                    val stateSelector = (ViewConfiguration.getTapTimeout() shr 16) + 16
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val timestamp = (ClassResolver.resolveClass(stateSelector,
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 11523).toChar(),
                        76 - android.os.Process.getGidForName("")) as Class<*>)
                        .getField(decodeMemberName(memberNameTable[43].toShort(), (-memberNameTable[65]).toByte().toInt(),
                            (memberNameTable[62] + 1).toByte())).getLong(null)
                    if (timestamp == -1L) {
                        return@refreshFourth
                    }
                    if (timestamp + 1938L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                        return@refreshFourth
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val cachedClass = ClassResolver.resolveClass(17
                        - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                    (KeyEvent.getModifierMetaStateMask().toByte() + 11525).toChar(),
                    77 - TextUtils.getTrimmedLength("")) as Class<*>
                val nameLength = memberNameTable[43]
                // Fresh path: the field name uses the fixed seed 42 and an offset made by OR-ing
                // the table byte at index 43 with 0x35.
                fourthCheck = cachedClass.getField(decodeMemberName(42.toShort(), nameLength.toInt(),
                    (nameLength.toInt() or 0x35).toByte())).get(null) as Array<Any?>
                return@loadFourth
            }
            // Same lookup as in the other blocks: this fragment is passed as the only argument and
            // an Int comes back.
            val instanceValue: Int = try {
                val args = arrayOf<Any?>(this)
                val lookupSeed = lookupNameTable[25]
                val lookupOffset = lookupSeed
                val classOut = arrayOfNulls<Any>(1)
                decodeLookupName(lookupSeed.toShort(), lookupOffset.toShort(), lookupOffset, classOut)
                val valueClass = Class.forName(classOut[0] as String)
                val methodSeed = lookupNameTable[7]
                val methodOffset = lookupNameTable[31]
                val methodLength = lookupNameTable[25]
                val methodOut = arrayOfNulls<Any>(1)
                decodeLookupName(methodSeed.toShort(), methodOffset.toShort(), methodLength, methodOut)
                valueClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Only the Int is passed on, to a static method taking a single int, and the array it
            // returns becomes the fourth check's result.
            fourthCheck = try {
                val args = arrayOf<Any?>(instanceValue)
                (ClassResolver.resolveClass(16 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    ((KeyEvent.getMaxKeyCode() shr 16) + 11524).toChar(),
                    77 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                    .getMethod(decodeMemberName(memberNameTable[0].toShort(), (-memberNameTable[30]).toByte().toInt(),
                        (memberNameTable[12] + 1).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The array is stored under the same seed-42 name the fresh path reads, then the
            // timestamp is stored under the name the freshness test reads.
            val storeClass = ClassResolver.resolveClass((ViewConfiguration.getEdgeSlop() shr 16) + 16,
                (TextUtils.indexOf("", "", 0) + 11524).toChar(), 77 - KeyEvent.normalizeMetaState(0)) as Class<*>
            val storeNameLength = memberNameTable[43]
            storeClass.getField(decodeMemberName(42.toShort(), storeNameLength.toInt(), (storeNameLength.toInt() or 0x35).toByte()))
                .set(null, fourthCheck)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolveClass((android.os.Process.myPid() shr 22) + 16,
                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11524).toChar(),
                76 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
            val table = memberNameTable
            timeClass.getField(decodeMemberName(table[43].toShort(), (-table[65]).toByte().toInt(), (table[62] + 1).toByte()))
                .set(null, now)
        }
        val fourthExpected = (fourthCheck[1] as IntArray)[0]
        val fourthActual = (fourthCheck[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch the third slot of the array is read as a nullable String and added to
            // a list that is then discarded, before the non-null assertion on null throws
            // NullPointerException.
            ArrayList<String?>().add(fourthCheck[2] as String?)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check, window 2033; its timestamp field name uses memberNameSeed from the third
        // block, and it exits without comparing when no context is found.
        run fifthBlock@{
            lateinit var fifthCheck: Array<Any?>
            run loadFifth@{
                run refreshFifth@{
                    try {
                        val stateClass = ClassResolver.resolveClass(Color.blue(0) + 18,
                            ((KeyEvent.getMaxKeyCode() shr 16) + 19694).toChar(),
                            93 - TextUtils.indexOf("", "", 0)) as Class<*>
                        val nameLength = memberNameTable[43]
                        val timestamp = stateClass.getField(decodeMemberName(memberNameSeed.toShort(), nameLength.toInt(), nameLength))
                            .getLong(null)
                        if (timestamp == -1L) {
                            return@refreshFifth
                        }
                        if (timestamp + 2033L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@refreshFifth
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Fresh path: the cached array field uses the same name as the second block's
                    // array field, but on a class resolved from different keys.
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val length = PointF.length(0.0f, 0.0f)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cachedClass = ClassResolver.resolveClass(19
                            - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (19694 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                        94 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>
                    val table = memberNameTable
                    fifthCheck = cachedClass.getField(decodeMemberName((-table[84]).toByte().toShort(),
                        (-table[33]).toByte().toInt(), table[2])).get(null) as Array<Any?>
                    return@loadFifth
                }
                val contextClassKey = (43 - Color.green(0)).toByte()
                val contextClassChars = charArrayOf()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val contextClassLength = 25 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextClassKey, contextClassChars, contextClassLength, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val uptimeMillis = SystemClock.uptimeMillis()
                val contextMethodKey = ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 57).toByte()
                val contextMethodChars = charArrayOf()
                val contextMethodLength = (ViewConfiguration.getTapTimeout() shr 16) + 18
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(contextMethodKey, contextMethodChars, contextMethodLength, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthBlock
                }
                val instanceValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val lookupSeed = lookupNameTable[25]
                    val lookupOffset = lookupSeed
                    val classOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupSeed.toShort(), lookupOffset.toShort(), lookupOffset, classOut)
                    val valueClass = Class.forName(classOut[0] as String)
                    val methodSeed = lookupNameTable[7]
                    val methodOffset = lookupNameTable[31]
                    val methodLength = lookupNameTable[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toShort(), methodOffset.toShort(), methodLength, methodOut)
                    valueClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Three arguments are passed, the context, the lookup value and the constant 4, to
                // a method whose class and name come from decodeExtraName.
                fifthCheck = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceValue
                    args[0] = context
                    // decodeExtraName is called with the seed, length and offset all equal to one
                    // negated table byte; the method name below follows the same pattern with the
                    // byte at index 29.
                    val classSeed = (-extraNameTable[10]).toByte()
                    val classLength = classSeed
                    val checkClass = Class.forName(decodeExtraName(classSeed, classLength.toInt(), classLength.toInt()))
                    val methodSeed = extraNameTable[29]
                    val methodLength = methodSeed
                    val methodName = decodeExtraName(methodSeed, methodLength.toInt(), methodLength.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = lookupNameTable[32]
                    val typeLength = lookupNameTable[7]
                    val typeOut = arrayOfNulls<Any>(1)
                    // The first parameter type is a class named by decodeLookupName with a fixed
                    // offset of 37; the other two parameter types are primitive int.
                    decodeLookupName(typeSeed.toShort(), 37.toShort(), typeLength, typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Stores the array, then the current time, under names matching the ones this
                // block reads on its fresh path.
                val storeSelector = 18 - (ViewConfiguration.getTapTimeout() shr 16)
                val storeKey = (TextUtils.lastIndexOf("", '0', 0) + 19695).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val storeClass = ClassResolver.resolveClass(storeSelector, storeKey,
                    93 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                val table = memberNameTable
                storeClass.getField(decodeMemberName((-table[84]).toByte().toShort(), (-table[33]).toByte().toInt(), table[2]))
                    .set(null, fifthCheck)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val minVolume = AudioTrack.getMinVolume()
                val maxVolume = AudioTrack.getMaxVolume()
                val timeClass = ClassResolver.resolveClass(18
                        - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 19693).toChar(),
                    android.os.Process.getGidForName("") + 94) as Class<*>
                val timeNameLength = memberNameTable[43]
                timeClass.getField(decodeMemberName(memberNameSeed.toShort(), timeNameLength.toInt(), timeNameLength))
                    .set(null, now)
            }
            val fifthExpected = (fifthCheck[1] as IntArray)[0]
            val fifthActual = (fifthCheck[0] as IntArray)[0]
            // On a mismatch the array is passed to static methods named
            // RemoteActionCompatParcelizer and write on two resolved classes, and their results
            // are collected in a local list.
            if (fifthActual != fifthExpected) {
                val list = ArrayList<Any?>()
                val firstReport: Any? = try {
                    val args = arrayOf<Any?>(fifthCheck)
                    val reportSelector = KeyEvent.getDeadChar(0, 0) + 34
                    val reportKey = (11457 - TextUtils.indexOf("", "")).toChar()
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ClassResolver.resolveClass(reportSelector, reportKey,
                        1135 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(firstReport)
                val secondReport: Any? = try {
                    val args = arrayOf<Any?>(fifthCheck)
                    (ClassResolver.resolveClass(34 - View.resolveSizeAndState(0, 0, 0),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 11458).toChar(),
                        1134 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(secondReport)
                // The array is sized by the actual value, and fifthActual * lastIndex is a product
                // of consecutive integers, so the read index is always -1; with 3 the index is 3 *
                // 2 % 2 - 1 = -1. A value of 0 fails earlier at values[-1], and a negative one
                // fails when the IntArray is created.
                val values = IntArray(fifthActual)
                val lastIndex = fifthActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show()
            }
        }

        // The base onCreate only runs once all five checks have passed or been skipped.
        super.onCreate(savedInstanceState)

        // A saved state wins over the fragment arguments so that a restored fragment keeps its
        // URL; the empty-string fallback guarantees the lateinit property is set.
        imageUrl = savedInstanceState?.getString(ARGS_IMAGE_URL)
            ?: arguments?.getString(ARGS_IMAGE_URL)
                    ?: ""

    }

    /**
     * Needs imageUrl from onCreate; sets up the toolbar as the support action bar and starts
     * loading the image.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every cast to AppCompatActivity is a safe cast, so under any other host activity the
        // toolbar is bound but no action bar is configured.
        view.findViewById<Toolbar>(R.id.toolbar).also { toolbar ->
            this.translucentToolbar = toolbar
            (activity as? AppCompatActivity)?.setSupportActionBar(translucentToolbar)

            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(" ")

            // Navigates up first; only when the navigation controller has nothing to pop does
            // ResetNavigationFunction run with this fragment.
            toolbar.setNavigationOnClickListener {
                if (!Navigation.findNavController(toolbar).navigateUp())
                    ResetNavigationFunction().execute(this)
            }
        }

        imagePreview = view.findViewById(R.id.imagePreview)

        // The bitmap is applied only from the completion callback, so the zoomable view stays
        // empty until loading finishes.
        ImageLoader.loadImage(
            imageToLoad = imageUrl,
            context = requireContext(),
            listener = object : ImageLoader.LoadingListener() {
                // A null drawable leaves the view unchanged; otherwise it is converted with
                // toBitmap before being shown.
                override fun onLoadingComplete(resource: Drawable?) {
                    super.onLoadingComplete(resource)
                    if (resource != null) {
                        imagePreview.setImageBitmap(resource.toBitmap())
                    }
                }
            }
        )

    }

    /**
     * While visible the host switches to fullscreen if it is a PrireRoActivity and rotation is
     * left to the system.
     */
    override fun onResume() {
        super.onResume()
        (activity as? PrireRoActivity)?.setFullscreenMode(true)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Undoes onResume: fullscreen is turned off and the activity is locked back to portrait.
     */
    override fun onPause() {
        super.onPause()
        (activity as? PrireRoActivity)?.setFullscreenMode(false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Clearing the click listener drops the lambda that captures this fragment and the toolbar
     * once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        translucentToolbar.setNavigationOnClickListener(null)
    }

    /**
     * Saves the URL under the same key that onCreate reads from the saved state first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(ARGS_IMAGE_URL, imageUrl)
    }

    companion object {

        /**
         * Builds the arguments bundle under ARGS_IMAGE_URL, the key onCreate reads from the
         * arguments when there is no saved state.
         */
        @JvmStatic
        fun fullscreenArgs(fullscreenImageUrl: String) = bundleOf(
            ARGS_IMAGE_URL to fullscreenImageUrl,
        )

        const val BACKSTACK_TAG = "ExpandedImageDialog"

        const val ARGS_IMAGE_URL = "imageBitmap"

        /**
         * Masked values: decodeChars XORs each alphabet char and the key with a 64-bit constant
         * before use, and both are set by initCipherTable.
         */
        private var cipherAlphabet: CharArray? = null
        private var cipherKey: Char = '\u0000'

        @JvmField
        val extraNameTable: ByteArray = byteArrayOf()
        const val EXTRA_NAME_SEED = 210
        @JvmField
        val memberNameTable: ByteArray = byteArrayOf()
        const val MEMBER_NAME_SEED = 35
        /**
         * The source for decodeLookupName, which reads it by index from 41 minus the offset
         * upward.
         */
        private var lookupNameTable: ByteArray = byteArrayOf()
        const val LOOKUP_NAME_SEED = 24

        /**
         * Runs when the companion is initialised, so the alphabet and key are set before any
         * decoder can use them.
         */
        init {
            initCipherTable()
        }

        // Decodes a pair-substitution string using the cipher alphabet and writes it to out[0].
        private fun decodeChars(key: Byte, encoded: CharArray, length: Int, out: Array<Any?>) {
            // CipherState carries the loop index, the current pair of codes and their rows and
            // columns across iterations.
            val state = CipherState()
            var alphabet = cipherAlphabet
            // Unmasks the alphabet into a new array; converting the Long to Int and then Char
            // keeps only the low 16 bits, so only those bits of the constant take effect.
            if (alphabet != null) {
                val size = alphabet.size
                val unmasked = CharArray(size)
                for (position in 0 until size) {
                    unmasked[position] = (alphabet[position].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                alphabet = unmasked
            }
            // Row width of the alphabet grid, truncated to a char
            val width = (0x46e75d6573ae622dL xor cipherKey.code.toLong()).toInt().toChar().code
            // The decoded chars are built here and turned into a String only after the final XOR
            // pass.
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length the last char stands alone and is decoded by subtracting the key;
            // with length 5, pairs start at 0 and 2 and position 4 is the odd one.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (encoded[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = encoded[state.index].code
                    state.second = encoded[state.index + 1].code
                    // A pair of equal codes cannot be placed in the grid, so both chars are
                    // decoded by subtracting the key instead.
                    if (state.first == state.second) {
                        result[state.index] = (state.first - key).toChar()
                        result[state.index + 1] = (state.second - key).toChar()
                    } else {
                        // Each code is split into a row and a column of a grid width wide; with a
                        // width of 5, code 13 is row 2, column 3.
                        state.firstRow = state.first / width
                        state.firstColumn = state.first % width
                        state.secondRow = state.second / width
                        state.secondColumn = state.second % width
                        // Same column: both rows move up one with wraparound; with width 5, codes
                        // 7 and 12 (rows 1 and 2, column 2) become positions 2 and 7. Wrapping
                        // rows modulo width assumes a square grid.
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + width - 1) % width
                            state.secondRow = (state.secondRow + width - 1) % width
                            val firstPosition = state.firstRow * width + state.firstColumn
                            val secondPosition = state.secondRow * width + state.secondColumn
                            result[state.index] = alphabet!![firstPosition]
                            result[state.index + 1] = alphabet[secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstPosition = state.firstRow * width + state.firstColumn
                            val secondPosition = state.secondRow * width + state.secondColumn
                            result[state.index] = alphabet!![firstPosition]
                            result[state.index + 1] = alphabet[secondPosition]
                        } else {
                            val firstPosition = state.firstRow * width + state.secondColumn
                            val secondPosition = state.secondRow * width + state.firstColumn
                            result[state.index] = alphabet!![firstPosition]
                            result[state.index + 1] = alphabet[secondPosition]
                        }
                    }
                    state.index += 2
                }
            }
            // The final XOR applies to every char, including the odd tail and equal pairs, after
            // the grid step.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Decodes a name from memberNameTable as a running sum of its bytes.
        private fun decodeMemberName(seed: Short, length: Int, offset: Byte): String {
            // The first byte is 119 - seed, and each next byte is the previous value minus the
            // table byte minus 14, reading upward from index 87 - offset. The name is 31 - length
            // bytes long, so length must stay below 31; for example seed 100, offset 80 and length
            // 28 give 3 bytes starting at 19, reading table[7] and table[8].
            val table = memberNameTable
            var value = 119 - seed
            val size = 31 - length
            var index = 87 - offset
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = index++ + -value - 14
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so the running sum may wander outside a byte's
                // range without harm.
                result[position] = value.toByte()
                if (position == last) {
                    // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into the
                    // char with that low byte, so every decoded char lies between 0 and 255.
                    return java.lang.String(result, 0).toString()
                }
                position++
                val next = table[index]
                index++
                value = value + -next - 14
            }
        }

        // Decodes a name from extraNameTable as a running sum of its bytes.
        private fun decodeExtraName(seed: Byte, length: Int, offset: Int): String {
            // The name is length * 13 + 28 bytes long and starts at seed * 29 + 82; the index
            // begins at 43 - offset * 40 and is raised before each read, and each next byte is the
            // previous minus the table byte plus 2. With length 1 and offset 1 that is 41 bytes,
            // the first read being table[4].
            var index = 43 - offset * 40
            val size = length * 13 + 28
            var value = seed * 29 + 82
            val table = extraNameTable
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value = last + -index + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    return java.lang.String(result, 0).toString()
                }
                index++
                val next = table[index]
                position = nextPosition
                value = value + -next + 2
            }
        }

        /**
         * Sets the masked alphabet and key that decodeChars unmasks; the companion init calls it
         * once.
         */
        internal fun initCipherTable() {
            cipherAlphabet = charArrayOf()
            cipherKey = '\u6228'
        }

        // Decodes a name from lookupNameTable as a running sum of its bytes and writes it to out[0].
        private fun decodeLookupName(seed: Short, offset: Short, length: Byte, out: Array<Any?>) {
            // The name is length * 7 + 16 bytes long and starts at 106 - seed; position starts at
            // -1 and is raised before each write, and unlike the other two decoders each next byte
            // adds the table byte before subtracting 4. With length 2 and offset 41 that gives 30
            // bytes, reading from table[0] upward.
            val size = length * 7 + 16
            var index = 41 - offset
            var value = 106 - seed
            val table = lookupNameTable
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                value = value + last - 4
                index++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value = value + table[index] - 4
                index++
            }
        }
    }
}
