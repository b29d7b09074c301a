/*
 * Shows sessions as pages in a view pager, with search and filter menu items in the toolbar.
 * onCreateView starts loading session rows from the nav document's source loader. On each emission
 * it clears the flat row list and the pager, then hands the rows to loadSessionPages. When the
 * view is recreated, it rebuilds the pager from the saved page snapshot and page index instead.
 * Before its normal setup, onCreate runs a chain of reflective check blocks, each caching a result
 * array and a timestamp in static fields of classes from ClassTable and throwing when the two ints
 * in that array differ; addInPagerList runs one more such block before adding pages. Search text
 * lives in searchText, survives in the saved state bundle, and two local broadcasts keyed by the
 * nav document id clear the filters or the search.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Filter
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.LogFacade
import common.ClassTable
import common.DecodeState
import o.DeviceUtils
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.MainApplication
import androidx.core.view.MenuItemCompat
import o.SessionsFragmentPresenter
import common.TamperReport
import o.TemplateRenderer

/**
 * Whether allDaysSessionData is null decides what onCreateView does. When it is null, the fragment
 * starts a fresh load; otherwise it reuses pagerAdapter and sessionPagesList from an earlier view
 * of the same fragment instance.
 */
class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsFragmentPresenter>() {

    /**
     * Read-only snapshot of the pager adapter's pages, replaced after every addInSessionPagesList
     * call. onCreateView uses it to refill the adapter when the view is recreated.
     */
    var sessionPagesList: List<SessionPage>? = null
    /**
     * Flat list of every session row across all pages, filled by addSessionsInList and cleared,
     * not nulled, when a new emission arrives. Once non-null it stops onCreateView from starting
     * another load.
     */
    internal var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null
    /** The filter group stored for the screen (under its filters id), read as the sessions load. */
    internal var storedFilter: Filter? = null
    /**
     * Created only in the first-load branch of onCreateView. Later code dereferences it with !!,
     * so that branch must have run first in this fragment instance.
     */
    protected var pagerAdapter: SessionsViewPagerAdapter? = null
    /**
     * Pager position captured in onStop. When non-null, slideToCurrentDay jumps to it instead of
     * resolving the start page key.
     */
    protected var currentPage: Int? = null
    /**
     * Current query. It is set on every text change and submit, set to "" by clearSearch, and
     * restored from the "search_query" bundle key in onCreate.
     */
    var searchText: String? = null
    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Listens for the "<navDoc id>doc_of_filters_with_choices" action. It clears the selected
     * filters and starts SessionsNavFragmentLoadCallback for this fragment, and does nothing while
     * no filters document is set.
     */
    private val clearFiltersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (filtersDocument == null) return

            filtersDocument!!.clearSelectedFilters()
            SessionsNavFragmentLoadCallback(this@SessionsNavFragment).execute()
        }
    }

    /**
     * Listens for the "<navDoc id>clear_search_broadcast" action and resets the search through
     * clearSearch.
     */
    private val clearSearchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            clearSearch()
        }
    }

    /**
     * Requires searchView to be set, by initSearchView or setSearchView; otherwise the !! below
     * throws NullPointerException. searchText is emptied before the view is iconified.
     */
    fun clearSearch() {
        searchText = ""
        searchView!!.setIconified(true)
    }

    /**
     * The check blocks all run before super.onCreate. A failing block throws, so the fragment
     * never finishes creation and no broadcast receivers get registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The decoders return their result through a one-element out array. The two names decoded
        // here are reused by most of the blocks below as the class and static no-argument method
        // whose Long result is compared with a cached timestamp.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeChars(
            false,
            TextUtils.indexOf("", "", 0) + 1,
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 23,
            232 - AudioTrack.getMaxVolume().compareTo(0f),
            charArrayOf(),
            clockClassOut
        )
        // The out slot holds a String after decodeChars, so this cast cannot fail once decoding
        // returns.
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeChars(
            false,
            (ViewConfiguration.getEdgeSlop() shr 16) + 12,
            14 - TextUtils.lastIndexOf("", '0'),
            (ViewConfiguration.getEdgeSlop() shr 16) + 235,
            charArrayOf(),
            clockMethodOut
        )
        val clockMethodName = clockMethodOut[0] as String

        // Integrity checks: each reuses its stored check values while their timestamp is recent,
        // otherwise recomputes and stores them, then fails hard when the two values differ.
        run {
            // In both branches this array carries the compared ints at index 0 (actual) and index
            // 1 (expected), each wrapped in an IntArray of size one.
            val checkResult: Array<Any?>
            // Fresh means a timestamp is stored (not -1) and it is within 1900 of the value
            // returned now. For example, stored 10000 and returned 11500 gives 11900 >= 11500, so
            // it is fresh; a return of 12000 makes it stale.
            val fresh = try {
                val checkedAt = (ClassTable.load(
                    3 - View.MeasureSpec.getSize(0),
                    (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                    View.resolveSize(0, 0) + 65
                ) as Class<*>).getField(
                    decodeStringFromData(encodedBytes[62].toInt(), encodedBytes[38], encodedBytes[62].toShort())
                ).getLong(null)
                checkedAt != -1L && checkedAt + 1900L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflective failure here, such as a missing class, field or method, is
                // replaced by a bare RuntimeException that aborts onCreate.
                throw RuntimeException()
            }
            if (fresh) {
                // The length key comes from a negated table byte and the start key is three below
                // it. The same derivation names the field that the stale branch writes, so the
                // cached read and the later write hit the same field.
                val fieldLength = (-encodedBytes[30]).toByte()
                val fieldStart = (fieldLength - 3).toByte()
                checkResult = (ClassTable.load(
                    KeyEvent.getDeadChar(0, 0) + 3,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 65
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x34).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                // The stale branch builds a fresh result: it instantiates a ClassTable class
                // through its no-argument constructor and passes that instance to a static method
                // that returns an Int.
                val instance = try {
                    (ClassTable.load(
                        27 - AudioTrack.getMaxVolume().compareTo(0f),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        111 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown inside the invoked code. Rethrowing the
                    // cause surfaces the original exception instead of the wrapper.
                    throw e.cause ?: e
                }
                // Static method looked up by a decoded name with one parameter of another
                // ClassTable class, invoked with the instance created above.
                val checksum: Int = try {
                    (ClassTable.load(
                        3 - (android.os.Process.myPid() shr 22),
                        (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                        ViewConfiguration.getScrollFriction().compareTo(0f) + 64
                    ) as Class<*>).getMethod(
                        decodeStringFromData((-encodedBytes[65]).toByte().toInt(), 54, 79),
                        ClassTable.load(
                            9 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            68 - (android.os.Process.myTid() shr 22)
                        ) as Class<*>
                    ).invoke(null, instance) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new result puts 0 at index 0 and the checksum at index 1, so this block
                // passes only when the returned checksum is 0. A checksum of 7, for example, gives
                // actual 0 against expected 7 and fails.
                checkResult = arrayOf<Any?>(IntArray(1), IntArray(1))
                (checkResult[0] as IntArray)[0] = 0
                (checkResult[1] as IntArray)[0] = checksum
                // The result array is stored before the timestamp. If the clock call below throws,
                // the old timestamp remains and the next run recomputes rather than trusting a
                // half-written cache.
                val fieldLength = (-encodedBytes[30]).toByte()
                val fieldStart = (fieldLength - 3).toByte()
                (ClassTable.load(
                    (android.os.Process.myTid() shr 22) + 3,
                    (android.os.Process.myPid() shr 22).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 66
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x34).toByte().toShort())
                ).set(null, checkResult)
                // Read after the result is stored, so the cached timestamp marks when the stored
                // array became valid.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.load(
                    4 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                    AndroidCharacter.getMirror('0') - 48,
                    65 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getField(
                    decodeStringFromData(encodedBytes[62].toInt(), encodedBytes[38], encodedBytes[62].toShort())
                ).set(null, now)
            }
            // Same read in both branches. A cached array from an earlier run is compared exactly
            // like a newly built one.
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            // On a mismatch a TamperReport is built with code 4096. The !! on a null Int then
            // throws NullPointerException before makeText runs, so no toast appears and onCreate
            // stops.
            if (actual != expected) {
                TamperReport(actual, expected, 4096)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Same pattern with a 1856 window, but the result comes from a static method taking a
        // Context and a hash of this fragment. The labelled return lets a missing context skip
        // only this block.
        run firstContextCheck@{
            val checkResult: Array<Any?>
            // Different table bytes name the timestamp field here, so each block keeps its own
            // cached timestamp and result.
            val fresh = try {
                val fieldLength = (-encodedBytes[30]).toByte()
                val fieldStart = (fieldLength - 3).toByte()
                val checkedAt = (ClassTable.load(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 16,
                    (TextUtils.indexOf("", "") + 11524).toChar(),
                    78 - SystemClock.uptimeMillis().compareTo(0L)
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x34).toByte().toShort())
                ).getLong(null)
                checkedAt != -1L && checkedAt + 1856L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // A fresh cache skips the context lookup and the hash entirely and goes straight to
            // the comparison.
            if (fresh) {
                checkResult = (ClassTable.load(
                    TextUtils.getTrimmedLength("") + 16,
                    (11524 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    Color.red(0) + 77
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
                ).get(null) as Array<Any?>
            } else {
                // A class and a static no-argument method, both named by decodeChars, supply a
                // Context. A non-null one is narrowed to its application context before use.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    19 - TextUtils.indexOf("", "", 0),
                    View.getDefaultSize(0, 0) + 26,
                    231 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    charArrayOf(),
                    contextClassName
                )
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    KeyEvent.getModifierMetaStateMask().toByte() + 5,
                    18 - TextUtils.getOffsetAfter("", 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 238,
                    charArrayOf(),
                    contextMethodName
                )
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context this block exits without storing a result or timestamp, so the
                // next onCreate tries again; the comparison below is skipped as well.
                if (context == null) return@firstContextCheck
                // The hash helper's class and method names come from decodeMethodName. It takes an
                // Any parameter and is given this fragment instance.
                val instanceHash: Int = try {
                    val classSizeKey = encodedMethodBytes[25]
                    val classStartKey = (-encodedMethodBytes[32]).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeMethodName(classSizeKey.toShort(), (classSizeKey.toInt() or 0x25).toByte(), classStartKey.toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodSizeKey = encodedMethodBytes[25]
                    val methodIndexKey = (-encodedMethodBytes[35]).toByte()
                    val methodStartKey = (encodedMethodBytes[30] + 1).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeMethodName(methodSizeKey.toShort(), methodIndexKey, methodStartKey.toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Looks up a static method with exact parameter types (Context, primitive int). A
                // boxed Integer parameter type would not match in getMethod.
                checkResult = try {
                    (ClassTable.load(
                        15 - TextUtils.indexOf("", '0', 0, 0),
                        (TextUtils.indexOf("", '0', 0) + 11525).toChar(),
                        76 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>).getMethod(
                        decodeStringFromData((-encodedBytes[65]).toByte().toInt(), 54, 79),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, instanceHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.load(
                    AudioTrack.getMinVolume().compareTo(0f) + 16,
                    (CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 11524).toChar(),
                    78 - ViewConfiguration.getScrollFriction().compareTo(0f)
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
                ).set(null, checkResult)
                // As in the first block, the timestamp is written only after the result array, so
                // a failure in between leaves the cache stale.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fieldLength = (-encodedBytes[30]).toByte()
                val fieldStart = (fieldLength - 3).toByte()
                (ClassTable.load(
                    16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    ((android.os.Process.myTid() shr 22) + 11524).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 77
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x34).toByte().toShort())
                ).set(null, now)
            }
            // Index 1 is the expected value and index 0 the actual one, the same layout as every
            // other block.
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            // A mismatch builds a TamperReport with code 512 and throws a RuntimeException whose
            // message is the actual value.
            if (actual != expected) {
                TamperReport(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // Third block of the pattern with a 2028 window. Its timestamp field key uses one table
        // byte as both length and start, combined with 0x53.
        run secondContextCheck@{
            val checkResult: Array<Any?>
            // The clock call sits inside the same try, so a failure to resolve the decoded clock
            // names also becomes a bare RuntimeException.
            val fresh = try {
                val fieldLength = encodedBytes[43]
                val fieldStart = fieldLength
                val checkedAt = (ClassTable.load(
                    17 - SystemClock.elapsedRealtime().compareTo(0L),
                    (11524 - (android.os.Process.myTid() shr 22)).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 77
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
                ).getLong(null)
                checkedAt != -1L && checkedAt + 2028L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // A fresh cache reads the result array from a field named with the keys the first
            // block used for its timestamp field, but on a ClassTable class selected by different
            // arguments.
            if (fresh) {
                checkResult = (ClassTable.load(
                    AndroidCharacter.getMirror('0').code - 32,
                    (11524 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 77
                ) as Class<*>).getField(
                    decodeStringFromData(encodedBytes[62].toInt(), encodedBytes[38], encodedBytes[62].toShort())
                ).get(null) as Array<Any?>
            } else {
                // Context class and method names are decoded again instead of reused from the
                // earlier block, so each block stands on its own.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    18 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (KeyEvent.getMaxKeyCode() shr 16) + 26,
                    TextUtils.indexOf("", "", 0, 0) + 231,
                    charArrayOf(),
                    contextClassName
                )
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    4 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    18 - TextUtils.indexOf("", "", 0, 0),
                    239 - ViewConfiguration.getScrollFriction().compareTo(0f),
                    charArrayOf(),
                    contextMethodName
                )
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Skips this block only. The later blocks still run, and the next onCreate
                // recomputes this one.
                if (context == null) return@secondContextCheck
                val instanceHash: Int = try {
                    val classSizeKey = encodedMethodBytes[25]
                    val classStartKey = (-encodedMethodBytes[32]).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeMethodName(classSizeKey.toShort(), (classSizeKey.toInt() or 0x25).toByte(), classStartKey.toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodSizeKey = encodedMethodBytes[25]
                    val methodIndexKey = (-encodedMethodBytes[35]).toByte()
                    val methodStartKey = (encodedMethodBytes[30] + 1).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeMethodName(methodSizeKey.toShort(), methodIndexKey, methodStartKey.toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computing method's name is built from the same keys as the field that stores
                // its result.
                checkResult = try {
                    (ClassTable.load(
                        AudioTrack.getMinVolume().compareTo(0f) + 16,
                        (AudioTrack.getMinVolume().compareTo(0f) + 11524).toChar(),
                        Color.green(0) + 77
                    ) as Class<*>).getMethod(
                        decodeStringFromData(encodedBytes[62].toInt(), encodedBytes[38], encodedBytes[62].toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, instanceHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.load(
                    15 - ImageFormat.getBitsPerPixel(0),
                    ((ViewConfiguration.getScrollBarSize() shr 8) + 11524).toChar(),
                    (android.os.Process.myPid() shr 22) + 77
                ) as Class<*>).getField(
                    decodeStringFromData(encodedBytes[62].toInt(), encodedBytes[38], encodedBytes[62].toShort())
                ).set(null, checkResult)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fieldLength = encodedBytes[43]
                val fieldStart = fieldLength
                (ClassTable.load(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 16,
                    (TextUtils.indexOf("", '0', 0) + 11525).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 77
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
                ).set(null, now)
            }
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            // Mismatch path after a TamperReport with code 4.
            if (actual != expected) {
                TamperReport(actual, expected, 4)
                // (actual - 1) * actual is a product of consecutive ints and stays even after Int
                // wraparound, so % 2 is always 0 and the division throws ArithmeticException. For
                // example, actual 3 gives 2 * 3 = 6, 6 % 2 = 0, then 3 / 0.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Fourth block, with a 2045 window. Unlike the context blocks it needs no Context: the
        // result comes from a static method taking only the fragment hash.
        run {
            val checkResult: Array<Any?>
            // The timestamp field name here uses fixed keys 54 and 79 after the negated table
            // byte.
            val fresh = try {
                val checkedAt = (ClassTable.load(
                    Color.red(0) + 16,
                    (Color.argb(0, 0, 0, 0) + 11524).toChar(),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 76
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[65]).toByte().toInt(), 54, 79)
                ).getLong(null)
                checkedAt != -1L && checkedAt + 2045L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The cached result field key combines a negated table byte with 0x12, which keeps it
            // apart from the other blocks' fields.
            if (fresh) {
                val fieldLength = encodedBytes[43]
                val fieldStart = (-encodedBytes[20]).toByte()
                checkResult = (ClassTable.load(
                    16 - View.resolveSizeAndState(0, 0, 0),
                    (11523 - MotionEvent.axisFromString("")).toChar(),
                    77 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x12).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                // Same hash of this fragment as the context blocks. The helper is looked up fresh
                // each time the cache is stale.
                val instanceHash: Int = try {
                    val classSizeKey = encodedMethodBytes[25]
                    val classStartKey = (-encodedMethodBytes[32]).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeMethodName(classSizeKey.toShort(), (classSizeKey.toInt() or 0x25).toByte(), classStartKey.toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodSizeKey = encodedMethodBytes[25]
                    val methodIndexKey = (-encodedMethodBytes[35]).toByte()
                    val methodStartKey = (encodedMethodBytes[30] + 1).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeMethodName(methodSizeKey.toShort(), methodIndexKey, methodStartKey.toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The method takes a single primitive int. Its name uses the
                // negated-byte-minus-three derivation the first block used for its result field.
                checkResult = try {
                    val methodLength = (-encodedBytes[30]).toByte()
                    val methodStart = (methodLength - 3).toByte()
                    (ClassTable.load(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16,
                        (ExpandableListView.getPackedPositionChild(0L) + 11525).toChar(),
                        TextUtils.indexOf("", '0', 0) + 78
                    ) as Class<*>).getMethod(
                        decodeStringFromData(methodLength.toInt(), methodStart, (methodStart.toInt() or 0x34).toByte().toShort()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, instanceHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val fieldLength = encodedBytes[43]
                val fieldStart = (-encodedBytes[20]).toByte()
                (ClassTable.load(
                    TextUtils.getOffsetAfter("", 0) + 16,
                    (TextUtils.indexOf("", '0', 0) + 11525).toChar(),
                    78 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x12).toByte().toShort())
                ).set(null, checkResult)
                // The clock is read after the result is stored, consistent with the other blocks.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.load(
                    16 - (android.os.Process.myTid() shr 22),
                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 11524).toChar(),
                    AudioTrack.getMinVolume().compareTo(0f) + 77
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[65]).toByte().toInt(), 54, 79)
                ).set(null, now)
            }
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            // On a mismatch, index 2 of the result is cast to String, so a failing array must
            // carry a third element, or an index or cast exception is thrown first.
            if (actual != expected) {
                ArrayList<String>().add(checkResult[2] as String)
                // The !! on a null Int throws NullPointerException before any toast is made.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Fifth block, with an 1887 window. The result comes from a method taking (context type,
        // int, int) that is called with the hash and the constant 4. Its class and method names
        // are decoded from the encodedStrings table.
        run thirdContextCheck@{
            val checkResult: Array<Any?>
            val fresh = try {
                val fieldLength = encodedBytes[43]
                val fieldStart = fieldLength
                val checkedAt = (ClassTable.load(
                    18 - Drawable.resolveOpacity(0, 0),
                    (Color.rgb(0, 0, 0) + 16796910).toChar(),
                    92 - TextUtils.indexOf("", '0')
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
                ).getLong(null)
                checkedAt != -1L && checkedAt + 1887L >=
                        (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fresh) {
                checkResult = (ClassTable.load(
                    18 - Color.blue(0),
                    (TextUtils.indexOf("", "", 0, 0) + 19694).toChar(),
                    93 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    ViewConfiguration.getScrollFriction().compareTo(0f) + 25,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 231,
                    charArrayOf(),
                    contextClassName
                )
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    3 - TextUtils.lastIndexOf("", '0', 0, 0),
                    18 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    TypedValue.complexToFloat(0).compareTo(0f) + 238,
                    charArrayOf(),
                    contextMethodName
                )
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) return@thirdContextCheck
                val instanceHash: Int = try {
                    val classSizeKey = encodedMethodBytes[25]
                    val classStartKey = (-encodedMethodBytes[32]).toByte()
                    val hashClassName = arrayOfNulls<Any>(1)
                    decodeMethodName(classSizeKey.toShort(), (classSizeKey.toInt() or 0x25).toByte(), classStartKey.toShort(), hashClassName)
                    val hashClass = Class.forName(hashClassName[0] as String)
                    val methodSizeKey = encodedMethodBytes[25]
                    val methodIndexKey = (-encodedMethodBytes[35]).toByte()
                    val methodStartKey = (encodedMethodBytes[30] + 1).toByte()
                    val hashMethodName = arrayOfNulls<Any>(1)
                    decodeMethodName(methodSizeKey.toShort(), methodIndexKey, methodStartKey.toShort(), hashMethodName)
                    hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                checkResult = try {
                    // Class name decoded by decodeStringFromStrings with arguments derived from
                    // encodedSeedA and two table bytes.
                    val checkClass = Class.forName(
                        decodeStringFromStrings(
                            (encodedSeedA ushr 1).toByte().toInt(),
                            (encodedStrings[44] - 1).toByte().toShort(),
                            encodedStrings[78].toShort()
                        )
                    )
                    val checkMethodName = decodeStringFromStrings(
                        encodedStrings[5].toInt(),
                        encodedStrings[13].toShort(),
                        encodedStrings[28].toShort()
                    )
                    // The first parameter type is a class named by decodeMethodName, followed by
                    // two primitive ints. getMethod needs this exact signature to resolve.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSizeKey = encodedMethodBytes[9]
                    val typeIndexKey = encodedMethodBytes[25]
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeMethodName(typeSizeKey.toShort(), typeIndexKey, typeIndexKey.toShort(), contextTypeName)
                    parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread passes the three types as varargs. The call supplies the
                    // application context, the hash and 4 in the same order.
                    checkClass.getMethod(checkMethodName, *parameterTypes)
                        .invoke(null, context, instanceHash, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.load(
                    Color.green(0) + 18,
                    (19694 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 93
                ) as Class<*>).getField(
                    decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
                ).set(null, checkResult)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val fieldLength = encodedBytes[43]
                val fieldStart = fieldLength
                (ClassTable.load(
                    (android.os.Process.myTid() shr 22) + 18,
                    (19694 - TextUtils.getOffsetAfter("", 0)).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 93
                ) as Class<*>).getField(
                    decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
                ).set(null, now)
            }
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            // Mismatch path. It passes the result array to two static methods,
            // "RemoteActionCompatParcelizer" and "write", on ClassTable classes, collects their
            // return values, then indexes an array so that the access throws.
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassTable.load(
                        34 - TextUtils.indexOf("", ""),
                        (11457 - Color.argb(0, 0, 0, 0)).toChar(),
                        1134 - Color.green(0)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checkResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassTable.load(
                        34 - TextUtils.indexOf("", "", 0),
                        (11458 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                        1134 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, checkResult)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // The array size is actual, so actual below zero throws NegativeArraySizeException
                // here.
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                // actual * last is a product of consecutive ints, so % 2 is 0 and the index is -1,
                // which throws. For example, actual 5 gives size 5, values[4] = 1, then 20 % 2 - 1
                // = -1.
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }

        // Reached only after every check block has passed or been skipped for lack of a context.
        super.onCreate(savedInstanceState)
        val context = MainApplication.instance

        // Restores the query saved by onSaveInstanceState. The key is written only for non-empty
        // text, so a missing key leaves searchText as it was.
        if (savedInstanceState != null) searchText =
            savedInstanceState.getString("search_query")

        // navDoc must be set before onCreate, or the !! throws. Both actions are prefixed with the
        // document id, so each screen hears only its own broadcasts. onDestroy unregisters under
        // the same condition.
        if (navDoc!!.id != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                clearFiltersReceiver, IntentFilter(
                    "${navDoc!!.id}doc_of_filters_with_choices"
                )
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                clearSearchReceiver, IntentFilter(
                    "${navDoc!!.id}clear_search_broadcast"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the fragment's layout by its resource id through the base class helper.
        val view = inflateFragmentView(inflater, container, 2131624140)
        // A new presenter is built for every created view, so any adapter must be attached to it
        // again below.
        navView = SessionsFragmentPresenter(this, navDoc, view)
        // First-load branch. It builds the adapter, attaches it, sets up the pager on page 0, then
        // starts the source load.
        if (allDaysSessionData == null) {
            pagerAdapter = SessionsViewPagerAdapter(
                childFragmentManager, MainApplication.instance, navDoc
            )
            pagerAdapter!!.notifyDataSetChanged()
            navView?.adapter = pagerAdapter
            navView?.setupPager()
            navView?.views?.viewPager?.currentItem = 0

            val scope = viewLifecycleOwner.lifecycle.coroutineScope
            // Returns from the coroutine without loading when the nav document has no source
            // loader, which leaves the pager empty.
            val loadSessions: suspend CoroutineScope.() -> Unit = loadSessions@{
                val source = navDoc?.sourceLoader ?: return@loadSessions
                // Flow errors are logged as warnings and end the stream. Observing through
                // LiveData with viewLifecycleOwner stops delivery when the view is destroyed.
                source.load<List<Map<String, Any>>>(isHome)
                    ?.catch { throwable -> LogFacade.warn(throwable.toString()) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { sessions ->
                        allDaysSessionData?.clear()
                        // Each emission replaces the content. The rows and pages are cleared first
                        // so a reload does not append duplicate pages.
                        pagerAdapter?.clear()

                        // Page building runs on the fragment's lifecycle scope, not the view's,
                        // and the adapter is told to refresh only after loadSessionPages returns.
                        lifecycle.coroutineScope.launch {
                            loadSessionPages(sessions)
                            navView?.adapter?.notifyDataSetChanged()
                        }
                    }
            }
            // The launched block waits for at least the CREATED state, and the job is kept in
            // sourceLoaderJob.
            sourceLoaderJob = scope.launchWhenCreated(loadSessions)
            navView?.adapter?.notifyDataSetChanged()
        } else {
            // Recreation branch. It reattaches the old adapter and refills it from the snapshot.
            // Nothing is shown if no snapshot was taken yet.
            if (sessionPagesList != null) {
                navView?.adapter = pagerAdapter
                // Clearing before addInPagerList keeps pages from being doubled, since that method
                // appends to the adapter.
                pagerAdapter!!.clear()
                addInPagerList(sessionPagesList!!)

                navView?.adapter?.notifyDataSetChanged()

                // slideToCurrentDay jumps to currentPage because it is non-null. Setting
                // currentItem again keeps the saved position either way.
                if (currentPage != null) {
                    slideToCurrentDay(navDoc!!.renderInfo.paginationTemplates)
                    navView?.views?.viewPager?.currentItem = currentPage!!
                }
            }
        }

        return view
    }

    /**
     * Creates the list on first use. A null argument throws NullPointerException at the !!.
     */
    fun addSessionsInList(baseRowInfos: List<BaseSessionRowInfo>?) {
        if (allDaysSessionData == null) {
            allDaysSessionData = ArrayList()
        }
        allDaysSessionData!!.addAll(baseRowInfos!!)
    }


    /** The stored filter group joins the groups of the filter settings. */
    override fun renderedFilters(filterSettingsList: List<FilterSettings>, usedRowInfos: List<BaseRowInfo>?): ArrayList<Filter> =
        super.renderedFilters(filterSettingsList, usedRowInfos).apply { storedFilter?.let { add(it) } }

    override fun providesOptionsMenu(): Boolean = true

    /**
     * Returns without any menu setup when inflation yields no menu. The filters item is wired
     * before the search item so the search listeners can hide and show it.
     */
    override fun setNavMenu() {
        val menu = inflateMenu(2131689478) ?: return

        // A null navDoc counts as not searchable, so the search item is hidden.
        val isSearchable = if (navDoc != null) navDoc!!.isSearchable else false

        val filtersMenuItem = menu.findItem(com.prirero.holcim19.R.id.menu_filtering_trigger)
        addFiltersMenu(filtersMenuItem)

        //search
        searchItem = menu.findItem(com.prirero.holcim19.R.id.menu_search)
        Themer.applyMenuItem(searchItem, ContrastModeColor.Primary)

        if (!isSearchable) searchItem?.setVisible(false)

        if (isSearchable) {
            // A searchable document whose menu lacks the search item leaves out the search setup
            // and the final menu theming.
            if (searchItem == null) return
            searchItem!!.setTitle(trHelper.translate("general.search"))
            // Collapsing the action view clears the presenter's search, but only while the
            // fragment has a view. searchText keeps its last value.
            MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    if (view != null) {
                        navView?.search("")
                    }
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
            })
            initSearchView()
        }

        Themer.applyMenu(menu, ContrastModeColor.Primary)
    }

    /**
     * searchItem must carry a SearchView as its action view; otherwise the cast throws
     * ClassCastException.
     */
    private fun initSearchView() {

        searchView = MenuItemCompat.getActionView(
            searchItem
        ) as SearchView

        Themer.applySearchView(searchView, ContrastModeColor.Primary)
        //custom hinting
        searchView!!.apply {
            inputType = 131248
            // Adding IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its fullscreen
            // extract editor, for example in landscape.
            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
        addListeners()
        // Runs after addListeners, so a restored query submitted here reaches the submit listener
        // and the presenter.
        showSearchTextIfNecessary()
    }

    //searchview listeners
    fun addListeners() {
        // Opening search hides the filter item. Closing shows it again, and returning false lets
        // SearchView run its default clear and collapse.
        searchView!!.setOnSearchClickListener { hideFilterMenuItem() }

        searchView!!.setOnCloseListener {
            showFilterMenuItem()
            false
        }
        // Both callbacks store the text first and search the presenter only while a view exists.
        // Returning true marks the event handled.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                DeviceUtils.hideKeyboardFromActivity(activity)
                searchText = query
                if (view != null) {
                    navView?.search(searchText)
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                if (view != null) {
                    navView?.search(searchText)
                }
                return true
            }
        })

        // Hide the keyboard if the user leave the query view
        searchView!!.setOnQueryTextFocusChangeListener { view, queryTextFocused ->
            if (!queryTextFocused) {
                DeviceUtils.hideKeyboard(
                    MainApplication.instance.applicationContext,
                    view
                )
            }
        }
    }

    /**
     * Restores a non-empty saved query. setQuery with submit true fires onQueryTextSubmit, and the
     * filter item is hidden as if search had been opened by tap.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchText)) {
            searchView!!.setQuery(searchText, true)
            searchView!!.setIconified(false)
            searchView!!.requestFocus()
            hideFilterMenuItem()
        }
    }

    fun hideFilterMenuItem() {
        // filtersMenuItem is dereferenced directly, so it must have been set by addFiltersMenu or
        // setFiltersMenuItem before this runs.
        if (filtersMenuItem.isVisible) filtersMenuItem.setVisible(false)
    }

    fun showFilterMenuItem() {
        // The filter item reappears only when a filters document exists, so screens without
        // filters never show it.
        if (!filtersMenuItem.isVisible && filtersDocument != null)
            filtersMenuItem.setVisible(true)
    }

    override fun onDestroyOptionsMenu() {
        // Clears the presenter's search while a view still exists, before the base class tears
        // down the menu.
        if (view != null) {
            navView?.search("")
        }
        super.onDestroyOptionsMenu()
    }

    /**
     * Null because rows are shown inside pager pages rather than one list owned by this fragment.
     */
    override val recyclerView: RecyclerView? get() = null

    override fun onStop() {
        super.onStop()
        // Saved here so a later onCreateView or slideToCurrentDay returns to the same page; it
        // stays null if no pager exists.
        currentPage =
            navView?.views?.viewPager?.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-empty query is saved, so an empty search restores as whatever searchText
        // holds then.
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
    }

    override fun onDestroy() {
        // Mirrors the registration condition in onCreate. navDoc must still be set, or the !!
        // throws.
        if (navDoc!!.id != null) {
            val broadcasts = LocalBroadcastManager.getInstance(MainApplication.instance)
            broadcasts.unregisterReceiver(clearFiltersReceiver)
            broadcasts.unregisterReceiver(clearSearchReceiver)
        }
        super.onDestroy()
    }

    /**
     * Asks the source loader to reload. New data arrives through the observer set up in
     * onCreateView, which clears and rebuilds the pages.
     */
    override fun onReloadTriggered() {
        val sessionsNavDoc = navDoc as SessionsNavDoc?
        sessionsNavDoc?.sourceLoader?.reload()
    }

    /**
     * A saved page always wins and returns at once. Otherwise the start page key template is
     * rendered with empty values and looked up among the pages. Any exception is only logged,
     * leaving the current page as it is.
     */
    internal fun slideToCurrentDay(pagination: NavDoc.RenderInfo.PaginationTemplates) {
        currentPage?.let {
            navView?.views?.viewPager?.setCurrentItem(it, false)
            return
        }

        try {
            val startPageKey =
                TemplateRenderer.render(pagination.startPageKey, RenderValues())
            val page = getPageFromKey(startPageKey)

            // getPageFromKey returns 0 when the key is not found, so an unknown key lands on the
            // first page.
            if (page >= 0) {
                navView?.views?.viewPager?.setCurrentItem(page, false)
            }
        } catch (e: Exception) {
            LogFacade.warn(
                "Unable to find startpage key, no changes done to mActivationsAdapter",
            )
        }

    }

    /**
     * Index of the first page with a matching key, or 0 when the adapter is null, has no pages, or
     * nothing matches. For example, keys [a, b, c] with key b give 1, and key z gives 0.
     */
    private fun getPageFromKey(key: String): Int {
        return pagerAdapter?.takeIf { it.sessionPages?.isNotEmpty() == true }
            ?.sessionPages?.indexOfFirst { it.key == key }?.takeIf { it >= 0 } ?: 0
    }

    internal fun addInSessionPagesList(list: List<SessionPage>) {
        // This empty list is replaced by the snapshot after the pages are added below.
        if (sessionPagesList == null) {
            sessionPagesList = ArrayList()
        }

        addInPagerList(list)
        // Copies the adapter's pages into a new LinkedList behind an unmodifiable view, so later
        // adapter changes do not alter the snapshot.
        sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.sessionPages))
    }

    /**
     * Runs one more cached check block, with a 2010 window, before appending the pages to the
     * adapter. Without a context it appends and returns early; a failing check throws before the
     * append.
     */
    private fun addInPagerList(list: List<SessionPage>) {
        val checkResult: Array<Any?>
        val fresh = try {
            val fieldLength = encodedBytes[43]
            val fieldStart = fieldLength
            val checkedAt = (ClassTable.load(
                18 - KeyEvent.keyCodeFromString(""),
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19694).toChar(),
                93 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>).getField(
                decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
            ).getLong(null)
            // A timestamp of -1 means nothing was cached, so the result must be computed.
            if (checkedAt == -1L) {
                false
            } else {
                val deadline = checkedAt + 2010L
                // The clock names are decoded locally here instead of taken from onCreate's
                // locals.
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    -TextUtils.indexOf("", '0', 0),
                    Gravity.getAbsoluteGravity(0, 0) + 22,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 231,
                    charArrayOf(),
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    12 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    15 - Color.red(0),
                    -16776981 - Color.rgb(0, 0, 0),
                    charArrayOf(),
                    clockMethodName
                )
                deadline >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // A fresh cache reuses the array stored under the same field name the fifth onCreate block
        // uses.
        if (fresh) {
            checkResult = (ClassTable.load(
                SystemClock.uptimeMillis().compareTo(0L) + 17,
                (TextUtils.indexOf("", '0', 0, 0) + 19695).toChar(),
                ViewConfiguration.getScrollFriction().compareTo(0f) + 92
            ) as Class<*>).getField(
                decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
            ).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(
                false,
                View.resolveSize(0, 0) + 19,
                26 - Color.green(0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 231,
                charArrayOf(),
                contextClassName
            )
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                false,
                4 - KeyEvent.keyCodeFromString(""),
                PointF.length(0.0f, 0.0f).compareTo(0f) + 18,
                View.combineMeasuredStates(0, 0) + 238,
                charArrayOf(),
                contextMethodName
            )
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no context the pages are still added, but no result or timestamp is stored, so
            // the next call checks again.
            if (context == null) {
                pagerAdapter!!.addList(list)
                return
            }
            val instanceHash: Int = try {
                val classSizeKey = encodedMethodBytes[25]
                val classStartKey = (-encodedMethodBytes[32]).toByte()
                val hashClassName = arrayOfNulls<Any>(1)
                decodeMethodName(classSizeKey.toShort(), (classSizeKey.toInt() or 0x25).toByte(), classStartKey.toShort(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val methodSizeKey = encodedMethodBytes[25]
                val methodIndexKey = (-encodedMethodBytes[35]).toByte()
                val methodStartKey = (encodedMethodBytes[30] + 1).toByte()
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeMethodName(methodSizeKey.toShort(), methodIndexKey, methodStartKey.toShort(), hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Same (context type, int, int) lookup as the fifth onCreate block, with names from
            // encodedStrings and the constant 4 as the last argument.
            checkResult = try {
                val classLength = (encodedStrings[15] - 1).toByte()
                val checkClass = Class.forName(
                    decodeStringFromStrings(
                        classLength.toInt(),
                        (classLength - 3).toByte().toShort(),
                        encodedStrings[5].toShort()
                    )
                )
                // The method name uses the fixed key 117 and two table bytes.
                val checkMethodName = decodeStringFromStrings(
                    117,
                    encodedStrings[5].toShort(),
                    encodedStrings[6].toShort()
                )
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSizeKey = encodedMethodBytes[9]
                val typeIndexKey = encodedMethodBytes[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeMethodName(typeSizeKey.toShort(), typeIndexKey, typeIndexKey.toShort(), contextTypeName)
                parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                checkClass.getMethod(checkMethodName, *parameterTypes)
                    .invoke(null, context, instanceHash, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassTable.load(
                Color.green(0) + 18,
                (19694 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0f)).toChar(),
                Color.rgb(0, 0, 0) + 16777309
            ) as Class<*>).getField(
                decodeStringFromData((-encodedBytes[33]).toByte().toInt(), 49, encodedBytes[43].toShort())
            ).set(null, checkResult)
            // The clock names are decoded again for the timestamp write, separately from the
            // freshness test above.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1,
                    TextUtils.lastIndexOf("", '0', 0) + 23,
                    231 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    charArrayOf(),
                    clockClassName
                )
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 12,
                    15 - (ViewConfiguration.getTouchSlop() shr 8),
                    235 - (ViewConfiguration.getTouchSlop() shr 8),
                    charArrayOf(),
                    clockMethodName
                )
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The timestamp goes to the field the freshness test read, named by the same key
            // derivation, so the next call can reuse this result.
            val fieldLength = encodedBytes[43]
            val fieldStart = fieldLength
            (ClassTable.load(
                18 - TextUtils.indexOf("", ""),
                (TextUtils.getTrimmedLength("") + 19694).toChar(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 93
            ) as Class<*>).getField(
                decodeStringFromData(fieldLength.toInt(), fieldStart, (fieldStart.toInt() or 0x53).toByte().toShort())
            ).set(null, now)
        }
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        // Mismatch path. The two report calls receive the result array, then the !! on a null Int
        // throws, so the pages are never added.
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            val firstReport = try {
                (ClassTable.load(
                    KeyEvent.keyCodeFromString("") + 34,
                    (11457 - Color.green(0)).toChar(),
                    TextUtils.indexOf("", "", 0) + 1134
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                (ClassTable.load(
                    33 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    (11456 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                    MotionEvent.axisFromString("") + 1135
                ) as Class<*>).getMethod("write", Array<Any>::class.java)
                    .invoke(null, checkResult)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }
        // Reached after a passed check. The adapter receives the list as given.
        pagerAdapter!!.addList(list)
    }

    /**
     * Groups rows into one page per row key and sorts the pages by key. For rows keyed d2, d1, d2
     * it yields page d1 with one row and page d2 with two rows in their input order. A null row
     * list gives null.
     */
    class SessionPagesBuilder(
        private val sessionRowInfos: List<BaseSessionRowInfo>?,
        private val pageTitleTemplate: String
    ) {
        fun buildPages(): List<SessionPage>? {

            // The page title is rendered from the first row's rawData after "key" is put into that
            // same map, so the first row of each group carries the key afterwards.
            return sessionRowInfos
                ?.groupBy { it.rowKey }
                ?.map { (pageFilter, page) ->
                    val scriptInstanceData = page.first().rawData
                        .apply { put("key", pageFilter) }
                    // The title template sees every value of the first row plus "key", the shared
                    // row key of the page.
                    val pageTitle = TemplateRenderer.render(pageTitleTemplate, scriptInstanceData)
                    SessionPage(pageFilter, pageTitle, page)
                }
                ?.sorted()
        }
    }

    /**
     * Identity is the key alone. Equality, hash and ordering ignore title and rows, so two pages
     * with the same key are equal and sort together.
     */
    class SessionPage(
        @JvmField internal val key: String, @JvmField val title: String,
        rows: List<BaseRowInfo>
    ) : Comparable<SessionPage> {

        /**
         * Keeps the passed list itself, cast to mutable, not a copy. Changes through rows are seen
         * by whoever holds that list, and the list must be mutable for the cast to hold.
         */
        @JvmField
        val rows: MutableList<BaseRowInfo> = rows as MutableList<BaseRowInfo>

        override fun compareTo(other: SessionPage): Int {
            return key.compareTo(other.key)
        }

        override fun toString(): String {
            return key
        }

        /**
         * Requires the exact same class, so a subclass instance is never equal even with the same
         * key.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as SessionPage

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    /**
     * Links each session type string to the row render type used for it. Both lookups fall back to
     * Regular.
     */
    enum class SessionType(@JvmField val type: String, @JvmField val rowRenderType: RowRenderType) {
        Regular("regular", RowRenderType.RegularSession2Row),
        Master("master", RowRenderType.MasterSession2Row),
        Track("track", RowRenderType.TrackSession2Row);

        fun typeName(): String = type

        companion object {
            /**
             * A null or unlisted render type maps to Regular.
             */
            @JvmStatic
            fun fromRowRenderType(renderType: RowRenderType?): SessionType =
                values().firstOrNull { it.rowRenderType == renderType } ?: Regular

            /**
             * Compares the agenda_type value to each type string ignoring case, so "MASTER" gives
             * Master. A missing value gives Regular, while a non-String value throws
             * ClassCastException at the cast.
             */
            @JvmStatic
            fun fromScriptInstanceData(scriptInstanceData: Map<String, Any?>): SessionType =
                values().firstOrNull { it.type.equals(scriptInstanceData[AGENDA_TYPE] as String?, true) }
                    ?: Regular
        }
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    /**
     * Replaces the item used by hideFilterMenuItem and showFilterMenuItem.
     */
    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    /**
     * Setting a document lets showFilterMenuItem reveal the filter item and lets
     * clearFiltersReceiver act.
     */
    fun setFilterDocument(filterDocument: FiltersDocument?) {
        this.filtersDocument = filterDocument
    }

    /**
     * Supplies the view that clearSearch and the search helpers dereference with !!.
     */
    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    companion object {

        private const val FIRST_PAGE_POSITION = 0

        const val AGENDA_TYPE = "agenda_type"

        /**
         * Key mixed into every character by decodeChars. The companion init sets it before any
         * decode can run.
         */
        private var charKey = 0
        /**
         * Byte table read by decodeStringFromStrings and indexed directly in the fifth block and
         * addInPagerList.
         */
        @JvmField
        val encodedStrings: ByteArray = byteArrayOf()
        const val encodedSeedA = 229
        /**
         * Byte table read by decodeStringFromData and indexed directly to derive its keys.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        const val encodedSeedB = 93
        /**
         * Byte table read by decodeMethodName and indexed directly for the hash and type-name
         * keys.
         */
        private var encodedMethodBytes: ByteArray = byteArrayOf()
        const val methodSeed = 210

        /**
         * Runs when the companion loads, before any member that decodes names.
         */
        init {
            initCharKey()
        }

        internal fun initCharKey() {
            charKey = 1824209864
        }

        // Decodes a name from the encoded character table, optionally rotating and reversing it
        private fun decodeChars(
            reverse: Boolean,
            rotation: Int,
            length: Int,
            offset: Int,
            encoded: CharArray,
            out: Array<Any?>
        ) {
            // Holds the loop index, the current character and the rotation amount.
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = encoded[state.index]
                // Each output character is the input character plus offset, minus charKey XORed
                // with a fixed constant and cut to Int. encoded must hold at least length
                // characters.
                decoded[state.index] = state.current + offset
                decoded[state.index] = decoded[state.index] - (charKey.toLong() xor -0x2f0bf01c9344c4b4L).toInt()
                state.index++
            }
            // Rotates left by rotation. For "abcde" and rotation 2, the first two characters go to
            // the end and the rest move front, giving "cdeab". A rotation above length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reversal happens after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    state.index++
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        // Decodes a field name from encodedBytes
        private fun decodeStringFromData(arg0: Int, arg1: Byte, arg2: Short): String {
            // Length is 31 - arg0 and the first byte is arg1 + 65. Each next byte is the previous
            // one minus the table byte at index, starting at arg2 + 4, minus 14. For example, arg0
            // 28 gives 3 bytes, and a first byte of 65 with table byte -20 gives 65 + 20 - 14 =
            // 71.
            val data = encodedBytes
            val length = 31 - arg0
            var index = arg2 + 4
            var value = arg1 + 65
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                position = 0
                value = value + -last - 14
                index++
            } else {
                position = 0
            }
            // Writes before testing for the end, so the last byte is written without reading a
            // further table byte.
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 turns each byte into exactly one character, so the name has
                    // length characters.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                position++
                val step = data[index]
                index++
                value = value + -step - 14
            }
        }

        // Decodes a class or method name from encodedStrings
        private fun decodeStringFromStrings(arg0: Int, arg1: Short, arg2: Short): String {
            // Length is arg1 + 4 and the first byte is arg2 + 107. Each next byte adds the table
            // byte and subtracts 4, reading from 121 - arg0 upward. For example, value 100 with
            // table byte 10 gives 106.
            var value = arg2 + 107
            val data = encodedStrings
            val length = arg1 + 4
            var index = 121 - arg0
            val decoded = ByteArray(length)
            var position: Int
            if (data == null) {
                position = 0
                var next = index
                next++
                value = index + value - 4
                index = next
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                // The position is advanced before the end test, so exactly length bytes are
                // written and length - 1 table bytes are read.
                if (++position == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val step = data[index]
                index++
                value = value + step - 4
            }
        }

        // Decodes a name from encodedMethodBytes into out[0]
        private fun decodeMethodName(arg0: Short, arg1: Byte, arg2: Short, out: Array<Any?>) {
            // Length is arg0 * 7 + 16, so arg0 0 gives 16 bytes. The first byte is arg2 + 97, and
            // each next byte subtracts the table byte read from arg1 + 4 upward, then 4. For
            // example, value 100 with table byte 3 gives 93.
            val data = encodedMethodBytes
            val length = arg0 * 7 + 16
            var index = arg1 + 4
            var value = arg2 + 97
            val decoded = ByteArray(length)
            val last = length - 1
            run decode@{
                var step: Int
                var position: Int
                if (data == null) {
                    step = index
                    position = 0
                } else {
                    val current = 0
                    decoded[current] = value.toByte()
                    position = current + 1
                    // A one-byte name would stop here, but with length at least 16 for
                    // non-negative arg0 the loop always runs.
                    if (current == last) return@decode
                    step = data[index].toInt()
                }
                while (true) {
                    index++
                    value = value - step - 4
                    val current = position
                    decoded[current] = value.toByte()
                    position = current + 1
                    // Stops once the last slot is written, without reading the table byte after
                    // it.
                    if (current == last) break
                    step = data[index].toInt()
                }
            }
            // The decoded bytes become the String in out[0], one character per byte.
            out[0] = String(decoded, Charsets.ISO_8859_1)
        }
    }
}
