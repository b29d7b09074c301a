/*
 * Shows the open-source license screen as a full-screen dialog fragment that serves as the view
 * for an OpenSourceContract presenter. The fragment builds the toolbar, list and web view, and
 * forwards taps and back presses to the presenter. The presenter in turn pushes back the license
 * list, title and HTML detail through the view methods. Before any of that, onCreate runs five
 * reflective checks. Each one reads a results array and a timestamp from static fields, recomputes
 * them through reflectively named methods when the timestamp is stale, and compares two integers
 * in the array. The companion object holds the key material and four decoders that produce the
 * class, method and field names those lookups use.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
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
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.analytics.events.OpenSourceEvent
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.holcim19.R
import common.AnalyticsTracker
import common.CheckFailure
import common.DecodeCursor
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import common.HiddenClasses
import o.MainApplication
/**
 * Lifecycle order carries the design. onCreate runs the checks and sets the style, onCreateDialog
 * builds the window, and onCreateView inflates the views and creates the presenter. onViewCreated
 * then wires listeners and calls viewReady. So every view method the presenter calls depends on
 * onCreateView having run first.
 */
class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {

    /**
     * Assigned in onCreateView. The presenter switches its visibility between list mode and detail
     * mode.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds one license's HTML. It is hidden with GONE, so it takes no layout space while the list
     * is shown.
     */
    private lateinit var policyWebView: WebView
    private lateinit var toolbar: Toolbar

    /**
     * Assigned in onCreateView. Being lateinit, any access from onBackPressed or the toolbar
     * listener before that point throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    /**
     * Fetched once when the fragment instance is constructed, then handed to each presenter built
     * in onCreateView.
     */
    private val prireRoApplication = MainApplication.Companion.getInstance()

    /**
     * super.onCreate runs only after all five checks pass or are skipped, or on the early return
     * inside the fifth check. setFullScreenDialog follows it on both paths, so the style is set
     * before onCreateDialog reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each decoder writes into a one-element out array. This one and the next give a class
        // name and a static no-argument method whose Long result every check treats as the current
        // time.
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeCharString(TextUtils.getOffsetBefore("", 0) + 22, charArrayOf(), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeCharString(16 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1), charArrayOf(), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String
        // These three key bytes feed decodeStringA for one name that is reused across the first
        // and third checks, both as a field name and as a method name.
        val nameKey1: Byte = 37
        val nameKey2: Byte = 80
        val nameKey3: Byte = 24

        // Each check reuses its cached result pair while the stored timestamp is recent,
        // otherwise recomputes and stores it; a mismatching pair aborts.
        val firstCacheValid = try {
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val cacheClass = HiddenClasses.load(2 - TextUtils.lastIndexOf("", '0'), (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    65 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>
            val stamp = cacheClass.getField(decodeStringA(nameKey1.toShort(), nameKey2.toInt(), nameKey3.toInt())).getLong(null)
            // A stamp of -1 means nothing has been stored yet. Otherwise the cache counts as fresh
            // while stamp + 2048 is at least the current time. For example, a stamp of 10000 is
            // fresh at time 12000 (12048 >= 12000) and stale at 12100.
            stamp != -1L && stamp + 2048L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            // Any reflection failure here, such as a missing field or a stamp that is not a long,
            // is replaced by a bare RuntimeException that carries no cause.
            throw RuntimeException()
        }
        // Every results array has IntArray cells at index 0 and index 1. Index 0 holds the actual
        // value and index 1 the value it must equal.
        val firstResults: Array<Any?>
        if (firstCacheValid) {
            val cpuTime = android.os.Process.getElapsedCpuTime()
            // The cached array is read from a static field whose name is decoded from the same
            // keys the else branch uses when it stores a freshly built array.
            val resultClass = HiddenClasses.load(ExpandableListView.getPackedPositionChild(0L) + 4,
                    (cpuTime.compareTo(0L) - 1).toChar(), 65 - View.resolveSize(0, 0)) as Class<*>
            val fieldKey = (keyOffset or 0x24).toByte()
            firstResults = resultClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey.toInt() ushr 1).toByte().toInt(),
                    (-keyBytesA[9]).toByte().toInt())).get(null) as Array<Any?>
        } else {
            // Creates an instance through the no-argument constructor of a reflectively loaded
            // class. That object becomes the only argument of the check method called next.
            val checker = try {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (HiddenClasses.load((ViewConfiguration.getWindowTouchSlop() shr 8) + 26, (elapsedRealtime.compareTo(0L) - 1).toChar(),
                        110 - ImageFormat.getBitsPerPixel(0)) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap thrown exceptions in InvocationTargetException. So the
                // underlying cause is rethrown when there is one, and the wrapper itself only when
                // it has none. Every try block below follows the same pattern.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val checkValue = try {
                val args = arrayOf<Any?>(checker)
                val checkClass = HiddenClasses.load((ViewConfiguration.getEdgeSlop() shr 16) + 3,
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 65) as Class<*>
                val methodKey = keyBytesA[43]
                // The parameter type passed to getMethod is itself loaded reflectively, so the
                // lookup matches only a method declared with exactly that class.
                checkClass.getMethod(decodeStringA(methodKey.toShort(), (methodKey + 4).toByte().toInt(), keyBytesA[11].toInt()),
                        HiddenClasses.load(Gravity.getAbsoluteGravity(0, 0) + 9, (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 68) as Class<*>).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // This array is built locally. Index 0 is fixed at 0 and index 1 holds the check
            // value, so the comparison below passes only when the check returns 0. A value of 3,
            // for example, gives 0 != 3 and takes the failure path.
            firstResults = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstResults[0] as IntArray)[0] = 0
            (firstResults[1] as IntArray)[0] = checkValue
            // The array is stored before the timestamp. A later onCreate within the 2048 window
            // then reads this array back instead of calling the check again.
            val storeClass = HiddenClasses.load(ExpandableListView.getPackedPositionType(0L) + 3,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(), TextUtils.getCapsMode("", 0, 0) + 65) as Class<*>
            val fieldKey = (keyOffset or 0x24).toByte()
            storeClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey.toInt() ushr 1).toByte().toInt(),
                    (-keyBytesA[9]).toByte().toInt())).set(null, firstResults)
            // Time is read after the check finishes, so the freshness window starts from when the
            // result was stored.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClassLength = TextUtils.getCapsMode("", 0, 0) + 3
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            (HiddenClasses.load(stampClassLength, (packedPosition.compareTo(0L) + 1).toChar(),
                    KeyEvent.normalizeMetaState(0) + 65) as Class<*>).getField(
                    decodeStringA(nameKey1.toShort(), nameKey2.toInt(), nameKey3.toInt())).set(null, now)
        }
        val firstExpected = (firstResults[1] as IntArray)[0]
        val firstActual = (firstResults[0] as IntArray)[0]
        // On a mismatch a CheckFailure is constructed with the actual value, the expected value
        // and a code. The first three checks pass the codes 4096, 512 and 4.
        if (firstActual != firstExpected) {
            CheckFailure(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // A labelled run block lets a missing context end only this check with return@secondCheck,
        // while onCreate carries on to the next check.
        run secondCheck@{
            val secondCacheValid = try {
                val cacheClass = HiddenClasses.load(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 16,
                        (TextUtils.getOffsetBefore("", 0) + 11524).toChar(),
                        77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>
                val fieldKey = (keyOffset or 0x24).toByte()
                val stamp = cacheClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey.toInt() ushr 1).toByte().toInt(),
                        (-keyBytesA[9]).toByte().toInt())).getLong(null)
                // Same freshness rule as the first check, but with a 1905 window: a stamp of 10000
                // is still fresh at 11905 and stale at 11906.
                stamp != -1L && stamp + 1905L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondResults: Array<Any?>
            if (secondCacheValid) {
                val resultClassLength = 16 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val resultClassChar = (11523 - TextUtils.indexOf("", '0', 0)).toChar()
                val cpuTime = android.os.Process.getElapsedCpuTime()
                val resultClass = HiddenClasses.load(resultClassLength, resultClassChar, 78 - cpuTime.compareTo(0L)) as Class<*>
                // The cached array is read from a field whose name is decoded from the same keys
                // the else branch uses to store it.
                secondResults = resultClass.getField(decodeStringA((-keyBytesA[84]).toByte().toShort(), (-keyBytesA[1]).toByte().toInt(),
                        keyBytesA[43].toInt())).get(null) as Array<Any?>
            } else {
                // A Context is resolved through a reflectively named static no-argument method and
                // narrowed to its application context. If either step yields null, the check is
                // skipped rather than failed.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeCharString(26 - TextUtils.getCapsMode("", 0, 0), charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeCharString(18 - (ViewConfiguration.getScrollDefaultDelay() shr 16), charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // The check value comes from a static method that takes this fragment as a single
                // Any argument. Its class and method names come from decodeByteString at offsets
                // 36 and 21, with keys taken from keyBytesB.
                val checkValue = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = keyBytesB[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeByteString(36, classKey, classKey, classNameOut)
                    val checkClass = Class.forName(classNameOut[0] as String)
                    val methodKey1 = keyBytesB[9]
                    val methodKey2 = keyBytesB[25]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeByteString(21, methodKey1, methodKey2, methodNameOut)
                    checkClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Arguments are placed by index, context first and then the check value, to match
                // the (Context, int) signature requested from getMethod. Reflection unboxes the
                // Integer for the primitive parameter.
                secondResults = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checkValue
                    args[0] = context
                    val checkClass = HiddenClasses.load(16 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (AndroidCharacter.getMirror('0').code + 11476).toChar(), 77 - Drawable.resolveOpacity(0, 0)) as Class<*>
                    val methodKey = keyBytesA[43]
                    checkClass.getMethod(decodeStringA(methodKey.toShort(), (methodKey + 4).toByte().toInt(), keyBytesA[11].toInt()),
                            Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The array is written to the same field name the fresh branch above reads, and
                // the timestamp follows it.
                val storeClass = HiddenClasses.load(15 - TextUtils.indexOf("", '0', 0, 0),
                        (11523 - MotionEvent.axisFromString("")).toChar(),
                        77 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                storeClass.getField(decodeStringA((-keyBytesA[84]).toByte().toShort(), (-keyBytesA[1]).toByte().toInt(),
                        keyBytesA[43].toInt())).set(null, secondResults)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val threadTime = SystemClock.currentThreadTimeMillis()
                val stampClassLength = threadTime.compareTo(-1L) + 15
                val stampClassChar = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 11524).toChar()
                val length = PointF.length(0.0f, 0.0f)
                val stampClass = HiddenClasses.load(stampClassLength, stampClassChar,
                        77 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)) as Class<*>
                val fieldKey = (keyOffset or 0x24).toByte()
                stampClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey.toInt() ushr 1).toByte().toInt(),
                        (-keyBytesA[9]).toByte().toInt())).set(null, now)
            }
            val secondExpected = (secondResults[1] as IntArray)[0]
            val secondActual = (secondResults[0] as IntArray)[0]
            // Unlike the first check, a mismatch here also throws a RuntimeException whose message
            // is the actual value, which stops onCreate.
            if (secondActual != secondExpected) {
                CheckFailure(secondActual, secondExpected, 512)
                throw RuntimeException(secondActual.toString())
            }
        }

        // This key byte forms a stamp field name that the third and fifth checks share, each in
        // the class it loads.
        val nameKey4: Byte = 54
        run thirdCheck@{
            val thirdCacheValid = try {
                val cacheClassLength = 16 - View.MeasureSpec.getMode(0)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val cacheClass = HiddenClasses.load(cacheClassLength, (11523 - packedPosition.compareTo(0L)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 77) as Class<*>
                val stamp = cacheClass.getField(decodeStringA(nameKey4.toShort(), keyBytesA[43].toInt(),
                        (-keyBytesA[3]).toByte().toInt())).getLong(null)
                // The third check uses a 1900 window. Its results field name comes from
                // nameKey1..3, while its stamp name comes from nameKey4.
                stamp != -1L && stamp + 1900L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdResults: Array<Any?>
            if (thirdCacheValid) {
                thirdResults = (HiddenClasses.load(KeyEvent.getDeadChar(0, 0) + 16,
                        ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11524).toChar(),
                        76 - TextUtils.indexOf("", '0')) as Class<*>).getField(
                        decodeStringA(nameKey1.toShort(), nameKey2.toInt(), nameKey3.toInt())).get(null) as Array<Any?>
            } else {
                // Same context lookup as the second check. A null context skips only this check
                // through return@thirdCheck.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeCharString((ViewConfiguration.getDoubleTapTimeout() shr 16) + 26, charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeCharString((ViewConfiguration.getPressedStateDuration() shr 16) + 18, charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val checkValue = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = keyBytesB[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeByteString(36, classKey, classKey, classNameOut)
                    val checkClass = Class.forName(classNameOut[0] as String)
                    val methodKey1 = keyBytesB[9]
                    val methodKey2 = keyBytesB[25]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeByteString(21, methodKey1, methodKey2, methodNameOut)
                    checkClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Same (Context, int) call shape as the second check, but the static method's name
                // is decoded from nameKey1..3, the same keys as the results field.
                thirdResults = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checkValue
                    args[0] = context
                    (HiddenClasses.load(((android.os.Process.getThreadPriority(0) + 20) shr 6) + 16,
                            (11524 - Color.blue(0)).toChar(), 77 - Color.green(0)) as Class<*>)
                            .getMethod(decodeStringA(nameKey1.toShort(), nameKey2.toInt(), nameKey3.toInt()),
                                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (HiddenClasses.load(16 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (11524 - View.combineMeasuredStates(0, 0)).toChar(),
                        76 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>).getField(
                        decodeStringA(nameKey1.toShort(), nameKey2.toInt(), nameKey3.toInt())).set(null, thirdResults)
                // The timestamp is taken after the array is stored, so the 1900 window is measured
                // from that point.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = HiddenClasses.load((ViewConfiguration.getJumpTapTimeout() shr 16) + 16,
                        (View.getDefaultSize(0, 0) + 11524).toChar(), 77 - (android.os.Process.myTid() shr 22)) as Class<*>
                stampClass.getField(decodeStringA(nameKey4.toShort(), keyBytesA[43].toInt(),
                        (-keyBytesA[3]).toByte().toInt())).set(null, now)
            }
            val thirdExpected = (thirdResults[1] as IntArray)[0]
            val thirdActual = (thirdResults[0] as IntArray)[0]
            // A mismatch constructs CheckFailure with code 4.
            if (thirdActual != thirdExpected) {
                CheckFailure(thirdActual, thirdExpected, 4)
                Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            }
        }

        // The fourth check (1972 window) has no context step, so a stale or unset stamp always
        // leads to a recomputation.
        val fourthCacheValid = try {
            val cacheClass = HiddenClasses.load(16 - TextUtils.getOffsetBefore("", 0),
                    (11523 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    77 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
            val fieldKey = keyBytesA[43]
            val stamp = cacheClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey + 4).toByte().toInt(),
                    keyBytesA[11].toInt())).getLong(null)
            stamp != -1L && stamp + 1972L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthResults: Array<Any?>
        if (fourthCacheValid) {
            // Both this read and the store in the else branch decode the field name from keyOffset
            // or 0x20, the fixed offset 53 and a keyBytesA entry.
            fourthResults = (HiddenClasses.load(TextUtils.lastIndexOf("", '0') + 17,
                    (11524 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                    77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>).getField(
                    decodeStringA((keyOffset or 0x20).toByte().toShort(), 53, (-keyBytesA[3]).toByte().toInt())).get(null) as Array<Any?>
        } else {
            // The check value is obtained exactly as in the second and third checks, with this
            // fragment as the argument.
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val classKey = keyBytesB[25]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeByteString(36, classKey, classKey, classNameOut)
                val checkClass = Class.forName(classNameOut[0] as String)
                val methodKey1 = keyBytesB[9]
                val methodKey2 = keyBytesB[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeByteString(21, methodKey1, methodKey2, methodNameOut)
                checkClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The results come from a static method that takes only the int check value, with no
            // context.
            fourthResults = try {
                val args = arrayOf<Any?>(checkValue)
                val checkClass = HiddenClasses.load(TextUtils.lastIndexOf("", '0', 0, 0) + 17,
                        (11524 - View.resolveSize(0, 0)).toChar(), 76 - MotionEvent.axisFromString("")) as Class<*>
                val methodKey = (keyOffset or 0x24).toByte()
                checkClass.getMethod(decodeStringA(methodKey.toShort(), (methodKey.toInt() ushr 1).toByte().toInt(),
                        (-keyBytesA[9]).toByte().toInt()), Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new array is stored first and then the current time, matching the read order in
            // the fresh branch.
            val storeClassLength = 15 - TextUtils.lastIndexOf("", '0', 0)
            val storeClassChar = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11524).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            (HiddenClasses.load(storeClassLength, storeClassChar,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 76) as Class<*>).getField(
                    decodeStringA((keyOffset or 0x20).toByte().toShort(), 53, (-keyBytesA[3]).toByte().toInt())).set(null, fourthResults)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClassLength = 16 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val stampClassChar = (ExpandableListView.getPackedPositionChild(0L) + 11525).toChar()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val stampClass = HiddenClasses.load(stampClassLength, stampClassChar,
                    78 - elapsedRealtimeNanos.compareTo(0L)) as Class<*>
            val fieldKey = keyBytesA[43]
            stampClass.getField(decodeStringA(fieldKey.toShort(), (fieldKey + 4).toByte().toInt(),
                    keyBytesA[11].toInt())).set(null, now)
        }
        val fourthExpected = (fourthResults[1] as IntArray)[0]
        val fourthActual = (fourthResults[0] as IntArray)[0]
        // On a mismatch the array must also hold a String at index 2, since the cast to String
        // fails otherwise.
        if (fourthActual != fourthExpected) {
            ArrayList<String>().add(fourthResults[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check uses a 2041 window. It shares the nameKey4 stamp name with the third
        // check but loads its own class.
        val fifthCacheValid = try {
            val friction = ViewConfiguration.getScrollFriction()
            val stamp = (HiddenClasses.load(19 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                    (19694 - Color.alpha(0)).toChar(), 93 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>)
                    .getField(decodeStringA(nameKey4.toShort(), keyBytesA[43].toInt(), (-keyBytesA[3]).toByte().toInt())).getLong(null)
            stamp != -1L && stamp + 2041L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthResults: Array<Any?>
        if (fifthCacheValid) {
            val resultClass = HiddenClasses.load(18 - ExpandableListView.getPackedPositionType(0L),
                    (KeyEvent.getDeadChar(0, 0) + 19694).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 93) as Class<*>
            fifthResults = resultClass.getField(decodeStringA((-keyBytesA[84]).toByte().toShort(), (-keyBytesA[1]).toByte().toInt(),
                    keyBytesA[43].toInt())).get(null) as Array<Any?>
        } else {
            // Context lookup again, but here a missing context has a wider effect than in the
            // checks before it.
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeCharString(TextUtils.lastIndexOf("", '0', 0) + 27, charArrayOf(), contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeCharString(18 - Gravity.getAbsoluteGravity(0, 0), charArrayOf(), contextMethodOut)
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context, onCreate ends here. It still calls super.onCreate and sets the
            // style first, so the dialog can be built, but the comparison below never runs.
            if (context == null) {
                super.onCreate(savedInstanceState)
                setFullScreenDialog()
                return
            }
            val checkValue = try {
                val args = arrayOf<Any?>(this)
                val classKey = keyBytesB[25]
                val classNameOut = arrayOfNulls<Any>(1)
                decodeByteString(36, classKey, classKey, classNameOut)
                val checkClass = Class.forName(classNameOut[0] as String)
                val methodKey1 = keyBytesB[9]
                val methodKey2 = keyBytesB[25]
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeByteString(21, methodKey1, methodKey2, methodNameOut)
                checkClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Three arguments are placed by index: context, check value and the constant 4. They
            // match a parameter list whose first type comes from a decoded class name and whose
            // other two are int. The class and method names come from decodeStringB over
            // keyBytesC.
            fifthResults = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checkValue
                args[0] = context
                val classKey = keyBytesC[10]
                val checkClass = Class.forName(decodeStringB(classKey, classKey.toInt(), keyBytesC[29]))
                val methodKey = keyBytesC[29]
                val methodName = decodeStringB(methodKey, methodKey.toInt(), keyBytesC[10])
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey1 = keyBytesB[7]
                val typeKey2 = (-keyBytesB[32]).toByte()
                val typeKey3 = keyBytesB[9]
                val typeNameOut = arrayOfNulls<Any>(1)
                decodeByteString(typeKey1, typeKey2, typeKey3, typeNameOut)
                parameterTypes[0] = Class.forName(typeNameOut[0] as String)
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
            val storeClass = HiddenClasses.load(KeyEvent.getDeadChar(0, 0) + 18,
                    (View.getDefaultSize(0, 0) + 19694).toChar(), 93 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
            storeClass.getField(decodeStringA((-keyBytesA[84]).toByte().toShort(), (-keyBytesA[1]).toByte().toInt(),
                    keyBytesA[43].toInt())).set(null, fifthResults)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClassLength = 18 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stampClass = HiddenClasses.load(stampClassLength, (zoomControlsTimeout.compareTo(0L) + 19693).toChar(),
                    globalActionKeyTimeout.compareTo(0L) + 92) as Class<*>
            stampClass.getField(decodeStringA(nameKey4.toShort(), keyBytesA[43].toInt(),
                    (-keyBytesA[3]).toByte().toInt())).set(null, now)
        }
        val fifthExpected = (fifthResults[1] as IntArray)[0]
        val fifthActual = (fifthResults[0] as IntArray)[0]
        // On a mismatch the results array is passed to two static methods,
        // RemoteActionCompatParcelizer and write, on reflectively loaded classes. Both return
        // values are collected in a local list.
        if (fifthActual != fifthExpected) {
            val list = ArrayList<Any?>()
            val firstReport = try {
                val args = arrayOf<Any?>(fifthResults)
                (HiddenClasses.load(34 - TextUtils.getCapsMode("", 0, 0),
                        (11457 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1134) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(firstReport)
            val secondReport = try {
                val args = arrayOf<Any?>(fifthResults)
                (HiddenClasses.load(34 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        (TextUtils.getOffsetAfter("", 0) + 11457).toChar(),
                        1134 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(secondReport)
            val values = IntArray(fifthActual)
            val lastIndex = fifthActual - 1
            values[lastIndex] = 1
            Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show()
        }
        // Reached only on the normal path, after all five checks.
        super.onCreate(savedInstanceState)
        setFullScreenDialog()
    }

    /**
     * setStyle has to run before onCreateDialog, because the theme property that onCreateDialog
     * passes to Dialog comes from this call.
     */
    private fun setFullScreenDialog() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    /**
     * Builds the dialog with the fragment's theme and routes system back presses to the presenter
     * instead of letting Dialog cancel itself. Closing or stepping back is therefore up to the
     * presenter.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                presenter.backButtonClicked()
            }
        }
    }

    /**
     * Inflates without attaching to the container and keeps references for the view methods. It
     * then creates a new presenter each time the view is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val layoutResourceId = R.layout.open_source_dialog
        val rootView = inflater.inflate(layoutResourceId, container, false)
        recyclerView = rootView.findViewById(R.id.policiesList)
        policyWebView = rootView.findViewById(R.id.policyWebView)

        // DialogFragment has already created its dialog by onCreateView, so dialog is normally
        // non-null here. When it is null, apply is skipped and no animation is set.
        initAnimations()
        initToolbar(rootView)

        // The presenter exists from this point, but it is only told the view is ready in
        // onViewCreated.
        presenter = OpenSourcePresenterImpl(prireRoApplication, this)

        return rootView
    }

    private fun initAnimations() {
        val animationFullScreenDialog = R.style.DialogAnimation
        dialog?.apply {
            window?.attributes?.windowAnimations = animationFullScreenDialog
        }
    }

    /**
     * The same drawable instance is set as the navigation icon and then tinted by themeToolbar, so
     * the tint shows on the toolbar.
     */
    private fun initToolbar(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        val closeDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.close)
        toolbar.navigationIcon = closeDrawable

        themeToolbar(closeDrawable)
    }

    private fun themeToolbar(closeDrawable: Drawable?) {
        // The toolbar styling and the icon colour both come from the default theme's
        // navigation_bar node. The title font colour tints the close icon, so the icon and the
        // title always match.
        val themeConfig = ThemeHelper.Companion.getInstance().getTheme().default
        Themer.applyToolbar("navigation_bar", toolbar, themeConfig)

        val iconColor = ThemeHelper.Companion.getInstance().parseColor(themeConfig.path("navigation_bar")
                .path("title")
                .path("font_color")
                .asText(), Color.WHITE)

        // Throws NullPointerException if the close drawable could not be loaded.
        DrawableCompat.setTint(closeDrawable!!, iconColor)
        toolbar.setTitleTextColor(iconColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before viewReady, and views were bound in onCreateView. So whatever
        // the presenter does on viewReady finds the toolbar and list in place.
        initListeners()
        presenter.viewReady()
    }

    private fun initListeners() {
        // The toolbar's close icon reports to closeButtonClicked, while back presses from
        // onCreateDialog report to backButtonClicked.
        toolbar.setNavigationOnClickListener { presenter.closeButtonClicked() }
    }

    override fun onStart() {
        super.onStart()
        // Each start submits a fresh OpenSourceEvent, and trackEventStop does the same on every
        // stop.
        trackEventStart()
    }

    override fun onStop() {
        super.onStop()
        trackEventStop()
    }

    private fun trackEventStart() {
        val analytics = AnalyticsTracker.getInstance()
        val event: TimedEvent = OpenSourceEvent()
        // The event is sent only when AnalyticsTracker.canTrack allows it, so nothing is tracked
        // otherwise.
        if (AnalyticsTracker.canTrack(event)) {
            analytics.track(event)
        }
    }

    private fun trackEventStop() {
        val analytics = AnalyticsTracker.getInstance()
        val event: TimedEvent = OpenSourceEvent()
        if (AnalyticsTracker.canTrack(event)) {
            analytics.track(event)
        }
    }

    /**
     * Called by the presenter. It goes through DialogFragment.dismiss rather than the dialog's own
     * cancel.
     */
    override fun dismissView() {
        dismiss()
    }

    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        // Clicks pass the tapped Component to the presenter. The position argument is not used.
        val adapter = OpenSourceRecyclerAdapter(componentLicenses, object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {

            override fun onClick(item: Component, position: Int) {
                presenter.fossItemClicked(item)
            }
        })

        // The list is laid out vertically with dividers, and the adapter is attached last.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayout.VERTICAL))
        recyclerView.adapter = adapter
    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // INVISIBLE keeps the list's layout space while the detail shows, unlike hideFossDetail,
        // which uses GONE.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        // The detail is shown before loading. The MIME type carries a UTF-8 charset and the
        // encoding argument is not base64.
        policyWebView.visibility = View.VISIBLE
        policyWebView.loadData(htmlContent, "text/html; charset=utf-8", "utf-8")
    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }

    companion object {

        /**
         * Key chars for decodeCharString. They stay zero until initKeys runs from the companion's
         * init block.
         */
        private var charA = '\u0000'
        private var charB = '\u0000'
        private var charC = '\u0000'
        private var charD = '\u0000'

        /**
         * Source bytes for decodeStringB. Entries 10 and 29 also serve as its skew and length keys
         * in onCreate.
         */
        @JvmField
        val keyBytesC = byteArrayOf()

        const val keyLength = 227

        /**
         * Source bytes for decodeStringA. Entries such as 1, 3, 9, 11, 43 and 84 are also read
         * directly as key values in onCreate.
         */
        @JvmField
        val keyBytesA = byteArrayOf()

        /**
         * OR-ed with 0x24 or 0x20 to form key bytes in onCreate. With a value of 10 these give 46
         * and 42.
         */
        const val keyOffset = 10

        /**
         * Source bytes for decodeByteString, and the only key array declared as var.
         */
        private var keyBytesB = byteArrayOf()

        const val keyBytesBLength = 196

        /**
         * Companion initialization runs before any companion member is first used. So the key
         * chars are set before onCreate reaches any decoder.
         */
        init {
            initKeys()
        }

        fun initKeys() {
            // Each of the four chars is later XOR-ed with the same 64-bit constant in
            // decodeCharString and cut down to its low 16 bits.
            charA = 0xE6D4.toChar()
            charB = 0x6562.toChar()
            charC = 0x05CB.toChar()
            charD = 0x8DA6.toChar()
        }

        // Decodes an encrypted name in 16 rounds per pair of chars, keyed by charA..charD.
        private fun decodeCharString(length: Int, encoded: CharArray, out: Array<Any?>) {
            // The cursor advances two chars at a time, so the input needs an even size. The
            // running sum starts at 58224 and drops by 40503 after each round.
            val cursor = DecodeCursor()
            val decoded = CharArray(encoded.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < encoded.size) {
                block[0] = encoded[cursor.position]
                block[1] = encoded[cursor.position + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round first updates the second char from the first, then the first from
                    // the updated second. toChar() wraps every result to 16 bits, so the
                    // subtraction never leaves the char range.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (charD.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (charB.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (charC.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (charA.code.toLong() xor 0xdaf47f60141cc702uL.toLong()).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            // Only the first length chars are kept, so anything decoded past length is dropped.
            out[0] = String(decoded, 0, length)
        }

        // Builds a name byte by byte from keyBytesA, starting at the given offset.
        private fun decodeStringA(skew: Short, offset: Int, length: Int): String {
            // The output has length + 4 bytes. For example, a length of 24 yields a 28-byte name.
            val size = length + 4
            // The first output byte is 119 - skew. Each later byte is the previous value minus the
            // next source byte minus 14, and toByte() keeps the low 8 bits.
            var value = 119 - skew
            // position is incremented before each read, so the first source byte used sits at 87 -
            // offset. An offset of 80 starts reading at index 7.
            var position = 86 - offset
            val source = keyBytesA
            val output = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                value = position + -last - 14
                index = -1
            }
            while (true) {
                index++
                position++
                output[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the returned name has
                    // length + 4 chars.
                    return String(output, Charsets.ISO_8859_1)
                }
                value = value + -source[position] - 14
            }
        }

        // Builds a name byte by byte from keyBytesC.
        private fun decodeStringB(skew: Byte, seed: Int, length: Byte): String {
            // The first output byte is seed * 29 + 82. Each later byte adds the next source byte
            // plus 2 to the running value.
            var value = seed * 29 + 82
            val source = keyBytesC
            // Reading starts at 44 - skew * 40, and position is incremented only after each read.
            // A skew of 1 therefore starts at index 4.
            var position = 44 - skew * 40
            // The size shrinks by 13 for each unit of length. A length of 2 gives a 15-byte name.
            val size = 41 - length * 13
            val output = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                var next = position
                next++
                value = position + value + 2
                position = next
            }
            while (true) {
                index++
                output[index] = value.toByte()
                if (index == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val current = source[position]
                position++
                value = value + current + 2
            }
        }

        // Builds a name byte by byte from keyBytesB and stores it in out[0].
        private fun decodeByteString(offset: Byte, skew: Byte, length: Byte, out: Array<Any?>) {
            val source = keyBytesB
            // position is incremented before each read, so the first source byte used sits at
            // offset + 5. An offset of 36 starts reading at index 41.
            var position = offset + 4
            // The first output byte is 106 - skew. Each later byte subtracts the next source byte
            // plus 4 from the running value.
            var value = 106 - skew
            // The size grows by 7 for each unit of length. A length of 1 gives 23 bytes and a
            // length of 2 gives 30.
            val size = length * 7 + 16
            val output = ByteArray(size)
            val last = size - 1
            var index: Int
            if (source == null) {
                index = 0
                value = value - position - 4
            } else {
                index = 0
            }
            while (true) {
                output[index] = value.toByte()
                position++
                val next = index + 1
                if (index == last) {
                    // The result goes into out[0] rather than being returned, matching
                    // decodeCharString, so callers read it back and cast it to String.
                    out[0] = String(output, Charsets.ISO_8859_1)
                    return
                }
                val current = source[position]
                index = next
                value = value - current - 4
            }
        }
    }
}
