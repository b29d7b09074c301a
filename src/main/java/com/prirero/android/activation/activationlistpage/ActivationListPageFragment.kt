/*
 * Shows a list of activation-type buttons whose content and click handling belong to a presenter,
 * but first runs five reflective integrity checks in onCreate. Each check either reuses a cached
 * pair of ints from a static field, when a cached time stamp is recent enough, or recomputes the
 * pair through methods whose class and method names are decoded at run time from the companion's
 * byte tables, then stores the pair and a fresh stamp. The second int of a pair is the expected
 * value and the first the actual value; a mismatch in any check that runs ends in a thrown
 * exception. Only after the checks do super.onCreate and presenter creation run, and onCreateView
 * then asks the presenter to populate, which reaches back through addButton.
 */
package com.prirero.android.activation.activationlistpage

import android.content.Context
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
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.holcim19.R
import o.ActivationListContract
import o.ActivationListPresenterImpl
import common.CharKeyDecoder
import common.ClassResolver
import common.MismatchReporter

/**
 * Acts as the list view of the activation contract: the presenter decides which activation types
 * exist and calls addButton, while this class only builds, styles and lays out the buttons and
 * forwards clicks back with the type and page index.
 */
class ActivationListPageFragment : ActivationPageFragment(), ActivationListContract.ActivationListView {

    /**
     * Set at the end of onCreate and never cleared here; every use throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private var presenter: ActivationListContract.ActivationListPresenter? = null

    /**
     * Container found in onCreateView; each addButton call appends one button to it, so buttons
     * appear in call order.
     */
    private var activationListButton: LinearLayout? = null

    /**
     * A check that throws aborts creation before super.onCreate, leaving presenter null; a check
     * that finds no context is skipped and onCreate moves on to the next one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one reads a cached value pair or recomputes and caches it,
        // then compares both values and crashes on a mismatch.
        val timeClassHolder = arrayOfNulls<Any>(1)
        // Decodes the name of the class whose static no-arg method serves as the clock for every
        // stamp below; the shift gives 0 for any duration under 65536, so the offset passed is 1.
        decodeWithKey(1 - (ViewConfiguration.getPressedStateDuration() shr 16), charArrayOf(), timeClassHolder)
        val timeClassName = timeClassHolder[0] as String
        val minVolume = AudioTrack.getMinVolume()
        val timeMethodHolder = arrayOfNulls<Any>(1)
        // The nested if is a sign function; AudioTrack.getMinVolume returns 0f, so the sign is 0
        // and the offset is again 1.
        decodeWithKey(
            1 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
            charArrayOf(),
            timeMethodHolder
        )
        val timeMethodName = timeMethodHolder[0] as String

        // A stamp of -1 counts as never stored; otherwise the cached pair is reused while the
        // clock reads at most 1876 past the stamp, e.g. stamp 10000 reuses at 11500 and recomputes
        // at 12000.
        val firstCached = try {
            val stamp = (ClassResolver.resolve(
                ExpandableListView.getPackedPositionGroup(0L) + 3,
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                MotionEvent.axisFromString("") + 66
            ) as Class<*>).getField(decodeDataBytes(magicB and 6, dataBytes[15], dataBytes[6])).getLong(null)
            stamp != -1L &&
                stamp + 1876L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            // Any failure here, a missing field, a missing clock method or a clock that does not
            // return Long, surfaces as a RuntimeException with no message and no cause.
            throw RuntimeException()
        }
        val firstPair: Array<Any?>
        // The cached pair is read back unchanged; the unchecked cast assumes the field holds an
        // Array.
        if (firstCached) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val pairClass = ClassResolver.resolve(
                Color.rgb(0, 0, 0) + 16777219,
                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                66 - uptimeMillis.compareTo(0L)
            ) as Class<*>
            firstPair = pairClass.getField(
                decodeDataBytes((dataBytes[19] + 1).toByte().toInt(), dataBytes[30], (-dataBytes[1]).toByte())
            ).get(null) as Array<Any?>
        } else {
            // Recompute path: creates an instance of a resolved class through its no-arg
            // constructor, used only as the input to the checksum method below.
            val checksumSource = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                    (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 26,
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    111 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps errors in InvocationTargetException, so the cause is rethrown
                // to surface the constructor's own exception; a throwable without a cause is
                // rethrown as is.
                throw e.cause ?: e
            }
            // The checksum is a static method on a resolved class whose single parameter type is
            // itself resolved; it must return an Int or the cast fails.
            val checkValue = try {
                val length = PointF.length(0f, 0f)
                (ClassResolver.resolve(
                    Color.blue(0) + 3,
                    (if (length > 0f) 1 else if (length == 0f) 0 else -1).toChar(),
                    65 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getMethod(
                    decodeDataBytes(78, dataBytes[65], 54),
                    ClassResolver.resolve(
                        (ViewConfiguration.getTapTimeout() shr 16) + 9,
                        (Process.myPid() shr 22).toChar(),
                        68 - Color.alpha(0)
                    ) as Class<*>
                ).invoke(null, checksumSource) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The actual slot is fixed at 0 and the computed value goes in the expected slot, so
            // this check passes only when the checksum is 0; e.g. a checksum of 7 gives actual 0
            // against expected 7 and fails.
            firstPair = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstPair[0] as IntArray)[0] = 0
            (firstPair[1] as IntArray)[0] = checkValue
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val pairClass = ClassResolver.resolve(
                3 - KeyEvent.getDeadChar(0, 0),
                (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 65
            ) as Class<*>
            // The pair is stored before the stamp, so a fresh stamp always follows a stored pair;
            // a failure between the two leaves the old stamp and forces another recompute next
            // time.
            pairClass.getField(
                decodeDataBytes((dataBytes[19] + 1).toByte().toInt(), dataBytes[30], (-dataBytes[1]).toByte())
            ).set(null, firstPair)
            // Reads the clock again at storage time, so the 1876 window starts after the work is
            // done.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                View.resolveSize(0, 0) + 3,
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                View.MeasureSpec.getSize(0) + 65
            ) as Class<*>).getField(decodeDataBytes(magicB and 6, dataBytes[15], dataBytes[6])).set(null, now)
        }
        // All five pairs use this layout: index 1 expected, index 0 actual.
        val firstExpected = (firstPair[1] as IntArray)[0]
        val firstActual = (firstPair[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Built with both values and a third argument; the instance is not kept.
            MismatchReporter(firstActual, firstExpected, 4096)
            // The !! on a null Int throws NullPointerException while the toast text is evaluated,
            // so makeText is never reached.
            Toast.makeText(null, firstActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }

        // The labeled run lets return@secondCheck leave only this block, so a missing context
        // skips this check without skipping later ones.
        run secondCheck@{
            val secondCached = try {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // Same freshness rule as the first check but with a window of 1945.
                val stamp = (ClassResolver.resolve(
                    (Process.myPid() shr 22) + 16,
                    (11524 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    77 - (if (convertQuartSecToDecDegrees > 0.0) 1
                    else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                ) as Class<*>).getField(
                    decodeDataBytes((dataBytes[19] + 1).toByte().toInt(), dataBytes[30], (-dataBytes[1]).toByte())
                ).getLong(null)
                stamp != -1L &&
                    stamp + 1945L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondPair: Array<Any?>
            if (secondCached) {
                val maxVolume = AudioTrack.getMaxVolume()
                val pairClass = ClassResolver.resolve(
                    AndroidCharacter.getMirror('0').code - 32,
                    (11525 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
                    76 - MotionEvent.axisFromString("")
                ) as Class<*>
                // Cached pair read from its static field under a decoded name.
                secondPair = pairClass.getField(
                    decodeDataBytes(dataBytes[11].toInt(), dataBytes[33], (dataBytes[13] + 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                // Looks up a static no-arg method by decoded class and method names to get a
                // Context; the method may return null.
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeWithKey(
                    1 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    charArrayOf(),
                    contextClassHolder
                )
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeWithKey((ViewConfiguration.getTouchSlop() shr 8) + 1, charArrayOf(), contextMethodHolder)
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    // The application context outlives any single activity, so holding it through
                    // the verifier and the static pair does not keep a shorter-lived context
                    // alive.
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no context nothing is compared or cached, so the stamp stays stale and
                    // the next onCreate tries again.
                    return@secondCheck
                }
                // Checksum of this fragment instance; the method name's decode arguments derive
                // from keyOffset, 43 ushr 1 = 21 and 43 and 0x1c = 8.
                val checkValue = try {
                    val classHolder = arrayOfNulls<Any>(1)
                    decodeInto(36, stringBytes[7], stringBytes[32], classHolder)
                    val checksumClass = Class.forName(classHolder[0] as String)
                    val methodHolder = arrayOfNulls<Any>(1)
                    decodeInto(
                        (keyOffset ushr 1).toByte().toInt(),
                        stringBytes[7],
                        (keyOffset and 0x1c).toByte(),
                        methodHolder
                    )
                    checksumClass.getMethod(methodHolder[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first check, the verifier builds the whole pair itself from the
                // context and the checksum.
                secondPair = try {
                    (ClassResolver.resolve(
                        16 - KeyEvent.normalizeMetaState(0),
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 11524).toChar(),
                        77 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod(
                        decodeDataBytes(78, dataBytes[65], 54),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Pair stored before stamp, for the same reason as in the first check.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    elapsedRealtime.compareTo(0L) + 15,
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11524).toChar(),
                    76 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>).getField(
                    decodeDataBytes(dataBytes[11].toInt(), dataBytes[33], (dataBytes[13] + 1).toByte())
                ).set(null, secondPair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    16 - View.resolveSize(0, 0),
                    (KeyEvent.getDeadChar(0, 0) + 11524).toChar(),
                    77 - TextUtils.indexOf("", "", 0)
                ) as Class<*>).getField(
                    decodeDataBytes((dataBytes[19] + 1).toByte().toInt(), dataBytes[30], (-dataBytes[1]).toByte())
                ).set(null, now)
            }
            val secondExpected = (secondPair[1] as IntArray)[0]
            val secondActual = (secondPair[0] as IntArray)[0]
            // Unlike the first check, the mismatch throws directly, with the actual value as the
            // message.
            if (secondActual != secondExpected) {
                MismatchReporter(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // One decode key gives the stamp field name used by both the third and the fifth check.
        val timestampFieldKey: Byte = 82
        run thirdCheck@{
            // Same freshness rule with a window of 1982.
            val thirdCached = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stamp = (ClassResolver.resolve(
                    16 - Color.red(0),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11524).toChar(),
                    78 - zoomControlsTimeout.compareTo(0L)
                ) as Class<*>).getField(
                    decodeDataBytes(timestampFieldKey.toInt(), dataBytes[43], dataBytes[43])
                ).getLong(null)
                stamp != -1L &&
                    stamp + 1982L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdPair: Array<Any?>
            if (thirdCached) {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val pairClass = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0) + 16,
                    (11524 - packedPositionForGroup.compareTo(0L)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 77
                ) as Class<*>
                thirdPair = pairClass.getField(
                    decodeDataBytes(magicB and 6, dataBytes[15], dataBytes[6])
                ).get(null) as Array<Any?>
            } else {
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeWithKey(1 - KeyEvent.keyCodeFromString(""), charArrayOf(), contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeWithKey(ExpandableListView.getPackedPositionGroup(0L) + 1, charArrayOf(), contextMethodHolder)
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Same skip rule as the second check: no context means no comparison and no
                    // cache write.
                    return@thirdCheck
                }
                val checkValue = try {
                    val classHolder = arrayOfNulls<Any>(1)
                    decodeInto(36, stringBytes[7], stringBytes[32], classHolder)
                    val checksumClass = Class.forName(classHolder[0] as String)
                    val methodHolder = arrayOfNulls<Any>(1)
                    decodeInto(
                        (keyOffset ushr 1).toByte().toInt(),
                        stringBytes[7],
                        (keyOffset and 0x1c).toByte(),
                        methodHolder
                    )
                    checksumClass.getMethod(methodHolder[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The verifier method name decodes with magicB and 6, which is 107 and 6 = 2.
                thirdPair = try {
                    (ClassResolver.resolve(
                        16 - View.combineMeasuredStates(0, 0),
                        (11524 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        76 - Process.getGidForName("")
                    ) as Class<*>).getMethod(
                        decodeDataBytes(magicB and 6, dataBytes[15], dataBytes[6]),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 16,
                    (11524 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    Drawable.resolveOpacity(0, 0) + 77
                ) as Class<*>).getField(
                    decodeDataBytes(magicB and 6, dataBytes[15], dataBytes[6])
                ).set(null, thirdPair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    16 - (KeyEvent.getMaxKeyCode() shr 16),
                    (11523 - MotionEvent.axisFromString("")).toChar(),
                    77 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>).getField(
                    decodeDataBytes(timestampFieldKey.toInt(), dataBytes[43], dataBytes[43])
                ).set(null, now)
            }
            val thirdExpected = (thirdPair[1] as IntArray)[0]
            val thirdActual = (thirdPair[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                MismatchReporter(thirdActual, thirdExpected, 4)
                // The product of two consecutive ints is even, and stays even when it overflows,
                // so the divisor is always 0 and the division throws ArithmeticException; e.g.
                // actual 5 gives 4 * 5 % 2 = 0.
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // No context is needed here, so this check has no early exit and is not wrapped in a
        // labeled run; its window is 2034.
        val fourthCached = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val stamp = (ClassResolver.resolve(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 16,
                ((ViewConfiguration.getEdgeSlop() shr 16) + 11524).toChar(),
                elapsedRealtimeNanos.compareTo(0L) + 76
            ) as Class<*>).getField(decodeDataBytes(78, dataBytes[65], 54)).getLong(null)
            stamp != -1L &&
                stamp + 2034L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthPair: Array<Any?>
        if (fourthCached) {
            val pairClass = ClassResolver.resolve(
                16 - ((Process.getThreadPriority(0) + 20) shr 6),
                (-16765692 - Color.rgb(0, 0, 0)).toChar(),
                77 - TextUtils.indexOf("", "")
            ) as Class<*>
            fourthPair = pairClass.getField(
                decodeDataBytes((-dataBytes[18]).toByte().toInt(), dataBytes[43], dataBytes[20])
            ).get(null) as Array<Any?>
        } else {
            // The same fragment checksum as the second check; this verifier takes only the Int.
            val checkValue = try {
                val classHolder = arrayOfNulls<Any>(1)
                decodeInto(36, stringBytes[7], stringBytes[32], classHolder)
                val checksumClass = Class.forName(classHolder[0] as String)
                val methodHolder = arrayOfNulls<Any>(1)
                decodeInto(
                    (keyOffset ushr 1).toByte().toInt(),
                    stringBytes[7],
                    (keyOffset and 0x1c).toByte(),
                    methodHolder
                )
                checksumClass.getMethod(methodHolder[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthPair = try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val currentMinVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    17 - globalActionKeyTimeout.compareTo(0L),
                    ((if (currentMinVolume > 0f) 1 else if (currentMinVolume == 0f) 0 else -1) + 11524).toChar(),
                    TextUtils.indexOf("", "", 0) + 77
                ) as Class<*>).getMethod(
                    decodeDataBytes((dataBytes[19] + 1).toByte().toInt(), dataBytes[30], (-dataBytes[1]).toByte()),
                    Int::class.java
                ).invoke(null, checkValue) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                TextUtils.indexOf("", "") + 16,
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11524).toChar(),
                Color.green(0) + 77
            ) as Class<*>).getField(
                decodeDataBytes((-dataBytes[18]).toByte().toInt(), dataBytes[43], dataBytes[20])
            ).set(null, fourthPair)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                15 - TextUtils.lastIndexOf("", '0'),
                (11523 - MotionEvent.axisFromString("")).toChar(),
                77 - View.MeasureSpec.getMode(0)
            ) as Class<*>).getField(decodeDataBytes(78, dataBytes[65], 54)).set(null, now)
        }
        val fourthExpected = (fourthPair[1] as IntArray)[0]
        val fourthActual = (fourthPair[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Requires a third element that is a String, or the cast throws ClassCastException,
            // null included; the list is discarded.
            ArrayList<Any?>().add(fourthPair[2] as String)
            // Same null !! as the first check: NullPointerException before the toast is built.
            Toast.makeText(null, fourthActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }

        run fifthCheck@{
            // Window 1926, with the stamp field name shared with the third check.
            val fifthCached = try {
                val stamp = (ClassResolver.resolve(
                    18 - Color.green(0),
                    (View.resolveSizeAndState(0, 0, 0) + 19694).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 93
                ) as Class<*>).getField(
                    decodeDataBytes(timestampFieldKey.toInt(), dataBytes[43], dataBytes[43])
                ).getLong(null)
                stamp != -1L &&
                    stamp + 1926L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthPair: Array<Any?>
            if (fifthCached) {
                val pairClass = ClassResolver.resolve(
                    18 - Color.argb(0, 0, 0, 0),
                    (19694 - Color.alpha(0)).toChar(),
                    92 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                fifthPair = pairClass.getField(
                    decodeDataBytes(dataBytes[11].toInt(), dataBytes[33], (dataBytes[13] + 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val contextClassHolder = arrayOfNulls<Any>(1)
                decodeWithKey(1 - (Process.myPid() shr 22), charArrayOf(), contextClassHolder)
                val contextClass = Class.forName(contextClassHolder[0] as String)
                val contextMethodHolder = arrayOfNulls<Any>(1)
                decodeWithKey(1 - TextUtils.indexOf("", ""), charArrayOf(), contextMethodHolder)
                var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checkValue = try {
                    val classHolder = arrayOfNulls<Any>(1)
                    decodeInto(36, stringBytes[7], stringBytes[32], classHolder)
                    val checksumClass = Class.forName(classHolder[0] as String)
                    val methodHolder = arrayOfNulls<Any>(1)
                    decodeInto(
                        (keyOffset ushr 1).toByte().toInt(),
                        stringBytes[7],
                        (keyOffset and 0x1c).toByte(),
                        methodHolder
                    )
                    checksumClass.getMethod(methodHolder[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The verifier class and method name come from auxBytes and the first parameter
                // type from stringBytes; getMethod needs that decoded type to match exactly, and a
                // constant 4 is passed as the third argument.
                fifthPair = try {
                    val classKey = (auxBytes[20] - 1).toByte()
                    val verifierClass = Class.forName(decodeAuxBytes(classKey, classKey, auxBytes[8]))
                    val methodKey = auxBytes[20]
                    val methodName = decodeAuxBytes(methodKey, methodKey, 40)
                    val typeKey = stringBytes[25]
                    val typeHolder = arrayOfNulls<Any>(1)
                    decodeInto(stringBytes[9].toInt(), typeKey, typeKey, typeHolder)
                    verifierClass.getMethod(
                        methodName,
                        Class.forName(typeHolder[0] as String),
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18,
                    (19694 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                    Color.alpha(0) + 93
                ) as Class<*>).getField(
                    decodeDataBytes(dataBytes[11].toInt(), dataBytes[33], (dataBytes[13] + 1).toByte())
                ).set(null, fifthPair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
                (ClassResolver.resolve(
                    18 - ExpandableListView.getPackedPositionGroup(0L),
                    (19694 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1)).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 93
                ) as Class<*>).getField(
                    decodeDataBytes(timestampFieldKey.toInt(), dataBytes[43], dataBytes[43])
                ).set(null, now)
            }
            val fifthExpected = (fifthPair[1] as IntArray)[0]
            val fifthActual = (fifthPair[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // Two static methods, looked up by their literal names with one Object-array
                // parameter, receive the pair; their results go into a list that is not read
                // afterward.
                val list = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(
                        ImageFormat.getBitsPerPixel(0) + 35,
                        (View.combineMeasuredStates(0, 0) + 11457).toChar(),
                        1182 - AndroidCharacter.getMirror('0').code
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthPair)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        (Process.myPid() shr 22) + 34,
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11457).toChar(),
                        TextUtils.lastIndexOf("", '0') + 1135
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, fifthPair)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                // For actual 3 the array has size 3, slot 2 is set and the read index is 3 * 2 % 2
                // - 1 = -1, which throws ArrayIndexOutOfBoundsException; actual 0 throws at
                // values[-1], and a negative actual throws NegativeArraySizeException.
                val values = IntArray(fifthActual)
                val last = fifthActual - 1
                values[last] = 1
                Toast.makeText(null, values[fifthActual * last % 2 - 1], Toast.LENGTH_LONG).show()
            }
        }

        // Reached only when every check that ran matched, since each mismatch path above throws.
        super.onCreate(savedInstanceState)

        // Created after super.onCreate and handed this fragment as its view; onCreateView depends
        // on it already existing.
        this.presenter = ActivationListPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With a null root, layout params on the inflated root are not applied from any parent;
        // the number is a raw layout resource id.
        val view = inflater.inflate(2131624078, null)

        // These lookups must come before populate, because addButton writes into
        // activationListButton.
        this.activationListButton = view.findViewById(R.id.activationListButton)
        this.titleTextView = view.findViewById(R.id.titleTextView)
        // titleTextView and descriptionTextView are not declared in this class; they are only
        // assigned here.
        this.descriptionTextView = view.findViewById(R.id.descriptionTextView)

        // Throws if onCreate did not finish, for example when a check threw.
        val presenter = presenter ?: throw UninitializedPropertyAccessException("")
        // Runs before the view is returned, so buttons added during populate are in place at first
        // layout.
        presenter.populate()

        return view
    }

    /**
     * Builds one full-width, single-line, white-text button per call and wires its click to the
     * given type and page index.
     */
    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {

        val button = MaterialButton(requireContext())

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Converts 30 dp to pixels with the system density, not the context's; e.g. density 2.75
        // gives 82.5, truncated to 82 px.
        params.setMargins(0, 0, 0, (30 * Resources.getSystem().displayMetrics.density).toInt())
        button.layoutParams = params
        button.setTextColor(Color.WHITE)
        button.textSize = 16F
        button.isAllCaps = false
        // A null label shows placeholder text instead of an empty button.
        button.text = label ?: "NULL TITLE!"
        button.isSingleLine = true
        // Padding is in raw pixels, not dp.
        button.setPadding(16, 0, 16, 0)
        // tintColorStateList is not declared in this class.
        button.backgroundTintList = tintColorStateList

        addButtonListener(button, activationType, activationPageIndex)

        // Throws if onCreateView has not yet found the container.
        val activationListButton = activationListButton ?: throw UninitializedPropertyAccessException("")
        activationListButton.addView(button)
    }

    private fun addButtonListener(button: Button, activationType: String, activationPageIndex: Int) {

        // The presenter is read at click time rather than captured, so the click handler uses
        // whatever the field holds then.
        button.setOnClickListener {
            val presenter = presenter ?: throw UninitializedPropertyAccessException("")
            presenter.onActivationTypeClick(activationType, activationPageIndex)
        }
    }

    /**
     * Static tables and decoders shared by all instances; every string that onCreate needs for
     * reflection is produced here.
     */
    companion object {
        /**
         * Stays 0 until the init block runs; decodeWithKey depends on it.
         */
        private var seed: Long = 0L
        /**
         * Only its derived values are used: 43 ushr 1 = 21 and 43 and 0x1c = 8.
         */
        val keyOffset: Int = 43
        val dataBytes: ByteArray = byteArrayOf()
        val auxBytes: ByteArray = byteArrayOf()
        val magicA: Int = 228
        /**
         * Used only as magicB and 6, which is 2.
         */
        val magicB: Int = 107
        private var stringBytes: ByteArray = byteArrayOf()

        /**
         * Companion initializers run in text order, so seed is set once the class is initialized,
         * before onCreate can call any decoder.
         */
        init {
            initSeed()
        }

        private fun initSeed() {
            seed = -4369564001642696585L
        }

        /**
         * Decodes a string through CharKeyDecoder into outHolder[0]; the holder array stands in
         * for a return value.
         */
        private fun decodeWithKey(
            offset: Int,
            key: CharArray,
            outHolder: Array<Any?>
        ) {
            val state = CharKeyDecoder()
            // The derived key combines seed and a constant; the prepared array's first four chars
            // act as a repeating mask for the rest.
            val dec = CharKeyDecoder.prepare(seed xor -0x576415E7C6E95F40L, key, offset)
            state.position = 4
            while (state.position < dec.size) {
                state.index = state.position - 4
                // Each char from index 4 on is XORed with mask char position % 4 and with its
                // zero-based index times the derived key, keeping the low 16 bits; e.g. at
                // position 5 it uses mask char 1 and 1 times the key.
                dec[state.position] = (dec[state.position].code.toLong()
                    xor dec[state.position % 4].code.toLong()
                    xor state.index * (seed xor -0x576415E7C6E95F40L)).toInt().toChar()
                state.position++
            }
            // The four mask chars are dropped; a four-char array gives an empty string.
            outHolder[0] = String(dec, 4, dec.size - 4)
        }

        // Builds a string from dataBytes, each byte as one Latin-1 char
        private fun decodeDataBytes(
            start: Int,
            lengthKey: Byte,
            valueKey: Byte
        ): String {
            // Each output byte adds the next table byte minus 14 to the previous value, e.g. for
            // length 3 the output is v, v + dataBytes[start+5] - 14, and that sum +
            // dataBytes[start+6] - 14, each truncated to 8 bits.
            var value = valueKey + 65
            // lengthKey must be below 31, or the output array has no room for out[0] and an
            // exception follows.
            val length = 31 - lengthKey
            var index = start + 4
            val source: ByteArray? = dataBytes
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + index - 14
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                index++
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // index was already incremented, so the first table byte read is at start + 5.
                val next = source!![index]
                position++
                value = value + next - 14
            }
        }

        // Builds a string from auxBytes, each byte as one Latin-1 char
        private fun decodeAuxBytes(lengthKey: Byte, valueKey: Byte, start: Byte): String {
            var index = start + 4
            val source: ByteArray? = auxBytes
            // The length steps by 37 per unit of lengthKey: lengthKey 1 gives 5, lengthKey 0 gives
            // 42.
            val length = 42 - lengthKey * 37
            var value = valueKey * 8 + 111
            val out = ByteArray(length)
            // Starts at -1 because the loop increments before writing.
            var position = -1
            val last = length - 1
            if (source == null) {
                value = last + index + 6
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                index++
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each step adds the table byte plus 6 to the previous value.
                value = value + source!![index] + 6
            }
        }

        // Builds a string from stringBytes into outHolder[0], each byte as one Latin-1 char
        private fun decodeInto(start: Int, lengthKey: Byte, valueKey: Byte, outHolder: Array<Any?>) {
            // lengthKey 2 gives length 9, lengthKey 3 gives 2; the value starts at valueKey + 97.
            val length = 23 - lengthKey * 7
            var index = start + 4
            var value = valueKey + 97
            val source: ByteArray? = stringBytes
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    outHolder[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                index++
                position++
                value = value + source!![index] - 4
            }
        }
    }

}
