/*
 * Shows a pager carousel of slides, each slide a map of values, and loads those slides from the
 * nav document's source loader. Before `super.onCreate`, `onCreate` runs five checks in a fixed
 * order. Each check reads a timestamp held in a static field found by reflection, reuses a cached
 * state array while the timestamp is recent, or else recomputes the array and stores it with a new
 * timestamp, and then compares the array's baseline and measured ints. `onCreateView` either shows
 * the slides already held in `mData` or starts a coroutine that picks a Flow by data source type
 * and method, then observes it as LiveData into `displaySlides`. The companion's routines rebuild
 * class, method and field names from byte and char tables for that reflection.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.NavDoc

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import java.util.Locale

import o.LogFacade
import o.StringFlowMapper
import o.CarouselNavHolder
import common.ClassResolver
import common.EndpointClassResolver
import common.IndexHolder
import common.IntegrityReport

/**
 * Pairs a `NavDoc` with a `CarouselNavHolder`. The holder is created in `onCreateView` and must
 * exist before `displaySlides` or `onStart` runs.
 */
class CarouselNavFragment : NavFragment<NavDoc, CarouselNavHolder>() {

    /**
     * The last slides shown. While it is non-null, a recreated view shows these slides directly
     * instead of starting a new load; null means no load has finished yet.
     */
    protected var mData: List<Map<String, Any>>? = null
    /**
     * The page selected each time slides are displayed. It is saved and restored under
     * "pager_position" and changed through `setPosition`; it defaults to 0.
     */
    protected var mPagerPosition: Int = 0

    /**
     * Only the pager position is saved; `mData` is not, so a fragment rebuilt from saved state
     * starts with null slides and loads them again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("pager_position", mPagerPosition)

        super.onSaveInstanceState(outState)
    }

    /**
     * The five checks run before `super.onCreate`, and the saved position is read only after they
     * all finish, so a check that throws stops creation before any fragment state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one reads a stored value pair (refreshing it when its timestamp
        // is missing or stale) and fails when the two values differ.
        val timeClassOut = arrayOfNulls<Any>(1)
        // `decodeChars` has no return value; it writes its string into element 0 of the
        // one-element `out` array, which is read back on the next line. The same pattern gives the
        // method name just below.
        decodeChars(true, intArrayOf(), byteArrayOf(), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), byteArrayOf(), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Calls a static no-argument method by reflection and casts its result to Long. Each
        // freshness test compares against this value, and each refreshed timestamp stores it.
        fun currentTime(): Long =
            Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long

        // Finds a holder class and a static getter by name, calls the getter, and narrows any
        // context it returns to the application context. A null result makes the second, third and
        // fifth checks leave their labelled block early and skip their comparison.
        fun appContext(): Context? {
            val holderNameOut = arrayOfNulls<Any>(1)
            decodeChars(true, intArrayOf(), null, holderNameOut)
            val holderClass = Class.forName(holderNameOut[0] as String)
            val getterNameOut = arrayOfNulls<Any>(1)
            decodeChars(false, intArrayOf(), byteArrayOf(), getterNameOut)
            var context = holderClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            return context
        }

        // Calls a static one-argument method by reflection, passing this fragment, because `this`
        // in a local function still refers to the enclosing instance, and returns its Int result.
        // The second through fifth checks pass that id to their recompute methods.
        fun lookupId(): Int = try {
            val classNameOut = arrayOfNulls<Any>(1)
            decodeLookupName(37, lookupNameData[25].toInt(), lookupNameData[9].toInt(), classNameOut)
            val lookupClass = Class.forName(classNameOut[0] as String)
            val methodNameStart = (-lookupNameData[35]).toByte()
            val methodNameMiddle = lookupNameData[9]
            val methodNameOut = arrayOfNulls<Any>(1)
            decodeLookupName(methodNameStart.toInt(), methodNameMiddle.toInt(), methodNameMiddle.toInt(), methodNameOut)
            lookupClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
            // Reflection wraps any exception from the invoked method, so the cause is rethrown so
            // callers see the original exception; the throwable itself is rethrown only when it
            // has no cause.
            throw e.cause ?: e
        }

        // This suffix is the third argument to `decodeCheckName` for the field name shared by the
        // first check's timestamp and the third check's state.
        val checkNameSuffix: Byte = 80
        // A timestamp of -1 means the value was never stored. Otherwise the state counts as fresh
        // while stamp + 1886 >= now; for example, with stamp 10000, now 11500 is fresh (11886 >=
        // 11500) and now 12000 is stale. Any exception while reading becomes a plain
        // RuntimeException.
        val firstIsFresh = try {
            // The three resolver arguments are built from platform calls with fixed inputs rather
            // than literals; the resolved class holds the static timestamp field.
            val stampClass = ClassResolver.resolve(
                2 - MotionEvent.axisFromString(""),
                (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 65
            ) as Class<*>
            val stamp = stampClass.getField(
                decodeCheckName(checkNameData[15].toInt(), checkNameData[6].toShort(), checkNameSuffix.toInt())
            ).getLong(null)
            stamp != -1L && stamp + 1886L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The state is an array whose element 0 is a one-element IntArray holding the baseline and
        // element 1 a one-element IntArray holding the measured value.
        val firstState: Array<*>
        if (firstIsFresh) {
            // Fresh path: reuse the array stored in a static field by an earlier run instead of
            // measuring again.
            val stateClass = ClassResolver.resolve(
                3 - TextUtils.getOffsetBefore("", 0),
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                64 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            val stateNameStart = checkNameData[30]
            firstState = stateClass.getField(
                decodeCheckName(
                    stateNameStart.toInt(),
                    (stateNameStart - 3).toByte().toShort(),
                    (checkNameData[8] + 1).toByte().toInt()
                )
            ).get(null) as Array<*>
        } else {
            // Stale path: a tracker object is built with its no-argument constructor and handed to
            // a static method below, which returns the measured Int.
            val tracker = try {
                (ClassResolver.resolve(
                    27 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    Drawable.resolveOpacity(0, 0).toChar(),
                    111 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val measured = try {
                val measureClass = ClassResolver.resolve(
                    2 - MotionEvent.axisFromString(""),
                    (TextUtils.indexOf("", '0') + 1).toChar(),
                    65 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>
                // The middle value 54 gives a suffix of 54 and 0xd = 4 (binary 110110 and 1101
                // leaves 100). The second and fourth checks use the same pair.
                val methodNameMiddle: Byte = 54
                measureClass.getMethod(
                    decodeCheckName(
                        checkNameData[65].toInt(),
                        methodNameMiddle.toShort(),
                        (methodNameMiddle.toInt() and 0xd).toByte().toInt()
                    ),
                    ClassResolver.resolve(
                        TextUtils.indexOf("", '0') + 10,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        68 - KeyEvent.keyCodeFromString("")
                    ) as Class<*>
                ).invoke(null, tracker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The refreshed state always has baseline 0, so this check passes only when the
            // measured value is 0; for example, measured 0 matches, while measured 3 reaches the
            // mismatch branch.
            val refreshed = arrayOf<Any?>(IntArray(1), IntArray(1))
            (refreshed[0] as IntArray)[0] = 0
            (refreshed[1] as IntArray)[0] = measured
            // The new array goes into the static field that the fresh path reads; the field name
            // uses the same `decodeCheckName` arguments as on the fresh path. Later runs inside
            // the window reuse it.
            val storeClass = ClassResolver.resolve(
                TextUtils.getOffsetAfter("", 0) + 3,
                (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                65 - (ViewConfiguration.getTapTimeout() shr 16)
            ) as Class<*>
            val stateNameStart = checkNameData[30]
            storeClass.getField(
                decodeCheckName(
                    stateNameStart.toInt(),
                    (stateNameStart - 3).toByte().toShort(),
                    (checkNameData[8] + 1).toByte().toInt()
                )
            ).set(null, refreshed)
            // The timestamp is taken and written only after the state is stored. If anything fails
            // earlier, the old timestamp stays in place and the next run recomputes the state.
            val now = try {
                currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(
                3 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                65 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            // Writing the timestamp last marks the stored state fresh for the next 1886 time
            // units.
            stampClass.getField(
                decodeCheckName(checkNameData[15].toInt(), checkNameData[6].toShort(), checkNameSuffix.toInt())
            ).set(null, now)
            firstState = refreshed
        }
        // Both sides are read from the same array, so a fresh cached array and a just-measured one
        // are compared in the same way.
        val firstMeasured = (firstState[1] as IntArray)[0]
        val firstBaseline = (firstState[0] as IntArray)[0]
        if (firstBaseline != firstMeasured) {
            // On a mismatch, an `IntegrityReport` is constructed with the baseline, the measured
            // value and the code 4096 before the branch continues.
            IntegrityReport(firstBaseline, firstMeasured, 4096)
            Toast.makeText(null, firstBaseline + (null as Int?)!!, 1).show()
        }

        // The labelled `run` block lets `return@secondCheck` leave only this check, for example
        // when no context is available, while `onCreate` goes on to the next check.
        run secondCheck@{
            // The second check uses a window of 2030. Its timestamp field name is built with the
            // same `decodeCheckName` arguments as the first check's state field, looked up on the
            // class resolved here.
            val secondIsFresh = try {
                val stampClass = ClassResolver.resolve(
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 16,
                    (PointF.length(0.0f, 0.0f).compareTo(0.0f) + 11524).toChar(),
                    78 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                ) as Class<*>
                val stampNameStart = checkNameData[30]
                val stamp = stampClass.getField(
                    decodeCheckName(
                        stampNameStart.toInt(),
                        (stampNameStart - 3).toByte().toShort(),
                        (checkNameData[8] + 1).toByte().toInt()
                    )
                ).getLong(null)
                stamp != -1L && stamp + 2030L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<*>
            // Fresh path: read the cached state array from the static field.
            if (secondIsFresh) {
                val stateClass = ClassResolver.resolve(
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 15,
                    (11524 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                    77 - AudioTrack.getMinVolume().compareTo(0.0f)
                ) as Class<*>
                secondState = stateClass.getField(
                    decodeCheckName(checkNameData[33].toInt(), (checkNameData[13] + 1).toByte().toShort(), 83)
                ).get(null) as Array<*>
            } else {
                // With no application context, this check is skipped entirely; nothing is stored
                // and no comparison is made.
                val context = appContext() ?: return@secondCheck
                val id = lookupId()
                // Recomputes the state through a static method that takes the application context
                // and the looked-up id. It returns an array whose first two elements are the
                // baseline and measured IntArrays.
                secondState = try {
                    val stateClass = ClassResolver.resolve(
                        TextUtils.getOffsetAfter("", 0) + 16,
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 11524).toChar(),
                        77 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val methodNameMiddle: Byte = 54
                    stateClass.getMethod(
                        decodeCheckName(
                            checkNameData[65].toInt(),
                            methodNameMiddle.toShort(),
                            (methodNameMiddle.toInt() and 0xd).toByte().toInt()
                        ),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, context, id) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The recomputed array is stored under the same field name the fresh path reads,
                // and the timestamp is written after it.
                val storeClass = ClassResolver.resolve(
                    SystemClock.uptimeMillis().compareTo(0L) + 15,
                    (TextUtils.indexOf("", "", 0) + 11524).toChar(),
                    77 - View.resolveSize(0, 0)
                ) as Class<*>
                storeClass.getField(
                    decodeCheckName(checkNameData[33].toInt(), (checkNameData[13] + 1).toByte().toShort(), 83)
                ).set(null, secondState)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    16 - ExpandableListView.getPackedPositionGroup(0L),
                    (11524 - TextUtils.indexOf("", "", 0)).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 77
                ) as Class<*>
                val stampNameStart = checkNameData[30]
                stampClass.getField(
                    decodeCheckName(
                        stampNameStart.toInt(),
                        (stampNameStart - 3).toByte().toShort(),
                        (checkNameData[8] + 1).toByte().toInt()
                    )
                ).set(null, now)
            }
            val secondMeasured = (secondState[1] as IntArray)[0]
            val secondBaseline = (secondState[0] as IntArray)[0]
            // A mismatch is reported with code 512, and then a RuntimeException carrying the
            // baseline as its message stops `onCreate`.
            if (secondBaseline != secondMeasured) {
                IntegrityReport(secondBaseline, secondMeasured, 512)
                throw RuntimeException(secondBaseline.toString())
            }
        }

        // The third check uses a window of 2004. Its timestamp field name comes from passing the
        // same table entry as all three `decodeCheckName` arguments.
        run thirdCheck@{
            val thirdIsFresh = try {
                val stampClass = ClassResolver.resolve(
                    15 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    (11523 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 77
                ) as Class<*>
                val stampName = checkNameData[43]
                val stamp = stampClass.getField(
                    decodeCheckName(stampName.toInt(), stampName.toShort(), stampName.toInt())
                ).getLong(null)
                stamp != -1L && stamp + 2004L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<*>
            // Fresh path: reuse the stored array; its field name is the one the first check uses
            // for its timestamp.
            if (thirdIsFresh) {
                val stateClass = ClassResolver.resolve(
                    16 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 11524).toChar(),
                    77 - KeyEvent.keyCodeFromString("")
                ) as Class<*>
                thirdState = stateClass.getField(
                    decodeCheckName(checkNameData[15].toInt(), checkNameData[6].toShort(), checkNameSuffix.toInt())
                ).get(null) as Array<*>
            } else {
                // A missing context leaves only this check, the same way as in the second check.
                val context = appContext() ?: return@thirdCheck
                val id = lookupId()
                // Recomputes through a static method taking the context and the id; the method
                // name uses the same arguments as the field the result is stored in.
                thirdState = try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", '0', 0, 0) + 17,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 11525).toChar(),
                        77 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod(
                        decodeCheckName(checkNameData[15].toInt(), checkNameData[6].toShort(), checkNameSuffix.toInt()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, context, id) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val storeClass = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionType(0L) + 16,
                    (11524 - TextUtils.indexOf("", "")).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 77
                ) as Class<*>
                // Stores the new state and then the timestamp, so a failure between the two steps
                // leaves the old timestamp in place.
                storeClass.getField(
                    decodeCheckName(checkNameData[15].toInt(), checkNameData[6].toShort(), checkNameSuffix.toInt())
                ).set(null, thirdState)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0) + 17,
                    (ImageFormat.getBitsPerPixel(0) + 11525).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 77
                ) as Class<*>
                val stampName = checkNameData[43]
                stampClass.getField(
                    decodeCheckName(stampName.toInt(), stampName.toShort(), stampName.toInt())
                ).set(null, now)
            }
            val thirdMeasured = (thirdState[1] as IntArray)[0]
            val thirdBaseline = (thirdState[0] as IntArray)[0]
            if (thirdBaseline != thirdMeasured) {
                // A mismatch is reported with code 4 before the failing call that follows.
                IntegrityReport(thirdBaseline, thirdMeasured, 4)
                Toast.makeText(null, thirdBaseline / ((thirdBaseline - 1) * thirdBaseline % 2), 0).show()
            }
        }

        // The fourth check is not in a labelled block because its recompute path needs only the id
        // and no context, so it cannot be skipped.
        val fourthNameMiddle: Byte = 54
        val fourthNameSuffix = (fourthNameMiddle.toInt() and 0xd).toByte()
        // The fourth check uses a window of 2005; the timestamp field name is built from the 54/4
        // middle and suffix pair.
        val fourthIsFresh = try {
            val stampClass = ClassResolver.resolve(
                17 - AudioTrack.getMaxVolume().compareTo(0.0f),
                (11525 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 77
            ) as Class<*>
            val stamp = stampClass.getField(
                decodeCheckName(checkNameData[65].toInt(), fourthNameMiddle.toShort(), fourthNameSuffix.toInt())
            ).getLong(null)
            stamp != -1L && stamp + 2005L >= currentTime()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<*>
        if (fourthIsFresh) {
            // Fresh path: read the cached state from a static field named with the arguments 43,
            // 20 and 53 from the tables.
            val stateClass = ClassResolver.resolve(
                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 16,
                ((ViewConfiguration.getTouchSlop() shr 8) + 11524).toChar(),
                77 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>
            fourthState = stateClass.getField(
                decodeCheckName(checkNameData[43].toInt(), checkNameData[20].toShort(), 53)
            ).get(null) as Array<*>
        } else {
            // Stale path: only the id from `lookupId` is passed to the static recompute method.
            val id = lookupId()
            fourthState = try {
                val stateClass = ClassResolver.resolve(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 16,
                    (11524 - Drawable.resolveOpacity(0, 0)).toChar(),
                    77 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>
                val methodNameStart = checkNameData[30]
                stateClass.getMethod(
                    decodeCheckName(
                        methodNameStart.toInt(),
                        (methodNameStart - 3).toByte().toShort(),
                        (checkNameData[8] + 1).toByte().toInt()
                    ),
                    Int::class.java
                ).invoke(null, id) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Stores the recomputed array, and then the current time under the timestamp field
            // read above.
            val storeClass = ClassResolver.resolve(
                (android.os.Process.myTid() shr 22) + 16,
                (-16765692 - Color.rgb(0, 0, 0)).toChar(),
                77 - TypedValue.complexToFloat(0).compareTo(0.0f)
            ) as Class<*>
            storeClass.getField(
                decodeCheckName(checkNameData[43].toInt(), checkNameData[20].toShort(), 53)
            ).set(null, fourthState)
            val now = try {
                currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                16 - TextUtils.indexOf("", ""),
                (11524 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                TextUtils.lastIndexOf("", '0', 0, 0) + 78
            ) as Class<*>).getField(
                decodeCheckName(checkNameData[65].toInt(), fourthNameMiddle.toShort(), fourthNameSuffix.toInt())
            ).set(null, now)
        }
        val fourthMeasured = (fourthState[1] as IntArray)[0]
        val fourthBaseline = (fourthState[0] as IntArray)[0]
        // On a mismatch this check also reads element 2 of the state as a nullable String, so the
        // array it uses is expected to hold at least three elements.
        if (fourthBaseline != fourthMeasured) {
            ArrayList<String?>().add(fourthState[2] as String?)
            Toast.makeText(null, fourthBaseline + (null as Int?)!!, 1).show()
        }

        // The fifth check uses a window of 2005 and the same timestamp field name scheme as the
        // third check, looked up on its own resolved class.
        run fifthCheck@{
            val fifthIsFresh = try {
                val stampClass = ClassResolver.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 18,
                    (19694 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)).toChar(),
                    93 - View.MeasureSpec.getSize(0)
                ) as Class<*>
                val stampName = checkNameData[43]
                val stamp = stampClass.getField(
                    decodeCheckName(stampName.toInt(), stampName.toShort(), stampName.toInt())
                ).getLong(null)
                stamp != -1L && stamp + 2005L >= currentTime()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthState: Array<*>
            // Fresh path: read the cached state from the field named the same way as the second
            // check's state field.
            if (fifthIsFresh) {
                val stateClass = ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 18,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 19694).toChar(),
                    93 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>
                fifthState = stateClass.getField(
                    decodeCheckName(checkNameData[33].toInt(), (checkNameData[13] + 1).toByte().toShort(), 83)
                ).get(null) as Array<*>
            } else {
                // A missing context leaves only this check.
                val context = appContext() ?: return@fifthCheck
                val id = lookupId()
                fifthState = try {
                    // The owner class name and the method name both come from `decodeClassName`.
                    // The method name uses the table entry minus one for all three arguments.
                    val ownerName = classNameData[5]
                    val ownerClass = Class.forName(
                        decodeClassName(ownerName.toShort(), ownerName.toInt(), ownerName.toInt())
                    )
                    val methodName = (classNameData[5] - 1).toByte()
                    val method = decodeClassName(methodName.toShort(), methodName.toInt(), methodName.toInt())
                    val contextTypeOut = arrayOfNulls<Any>(1)
                    // This builds the name of the first parameter's class, which is loaded with
                    // `Class.forName` for the `getMethod` lookup.
                    decodeLookupName(
                        lookupNameData[25].toInt(),
                        (-lookupNameData[32]).toByte().toInt(),
                        lookupNameData[25].toInt(),
                        contextTypeOut
                    )
                    // Invokes the static method with the context, the id and the constant 4, and
                    // takes back the state array.
                    ownerClass.getMethod(
                        method,
                        Class.forName(contextTypeOut[0] as String),
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, context, id, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stores the state and then its timestamp, in the same order as the other checks.
                val storeClass = ClassResolver.resolve(
                    ImageFormat.getBitsPerPixel(0) + 19,
                    (19694 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    TextUtils.indexOf("", "", 0) + 93
                ) as Class<*>
                storeClass.getField(
                    decodeCheckName(checkNameData[33].toInt(), (checkNameData[13] + 1).toByte().toShort(), 83)
                ).set(null, fifthState)
                val now = try {
                    currentTime()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                    (19694 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 94
                ) as Class<*>
                val stampName = checkNameData[43]
                stampClass.getField(
                    decodeCheckName(stampName.toInt(), stampName.toShort(), stampName.toInt())
                ).set(null, now)
            }
            val fifthMeasured = (fifthState[1] as IntArray)[0]
            val fifthBaseline = (fifthState[0] as IntArray)[0]
            // On a mismatch, two static methods each receive the whole state array and their
            // results are collected in a list before the branch continues.
            if (fifthBaseline != fifthMeasured) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(
                        KeyEvent.getDeadChar(0, 0) + 34,
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11457).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1134
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        33 - ImageFormat.getBitsPerPixel(0),
                        (11457 - (android.os.Process.myTid() shr 22)).toChar(),
                        1134 - View.MeasureSpec.getSize(0)
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                val markers = IntArray(fifthBaseline)
                val last = fifthBaseline - 1
                markers[last] = 1
                Toast.makeText(null, markers[fifthBaseline * last % 2 - 1], 1).show()
            }
        }

        // The fragment's own creation runs only after every check has passed or been skipped.
        super.onCreate(savedInstanceState)

        // The position is restored only when the fragment is recreated; on a first creation it
        // keeps 0 or whatever `setPosition` stored earlier.
        if (savedInstanceState != null) {
            mPagerPosition = savedInstanceState.getInt("pager_position")
        }
    }

    /**
     * Tags the root view so it can be recognised as a pager view. `view!!` relies on
     * `onCreateView` having returned a view, which this class always does.
     */
    override fun onStart() {
        super.onStart()

        view!!.tag = WITH_PAGER_TAG
    }

    /**
     * Inflates the carousel layout and builds the holder, which must be assigned before any
     * display, then shows either the slides already held or a loading state with a new load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_carousel)
        val navView = CarouselNavHolder(this, navDoc, view)
        this.navView = navView
        val data = mData
        if (data == null) {
            navView.showLoading()
            // The loader runs in the view lifecycle's scope, so it is tied to this view rather
            // than to the fragment. The job is kept in `sourceLoaderJob`.
            sourceLoaderJob = viewLifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
                // With no source loader, the coroutine ends and the loading state set above
                // remains.
                val sourceLoader = navDoc!!.sourceLoader ?: return@launchWhenCreated

                val isHomePage = isHome

                // Clears the consumed flag first. Each branch below calls `markConsumed` once it
                // has a result, has nothing to load, or fails on an unknown type.
                sourceLoader.consumed.set(false)
                sourceLoader.espressoIdlingResource

                // On the home page, with delayed preload enabled, the request waits for the
                // configured delay before it starts.
                if (isHomePage && sourceLoader.delayedPreloadManager.isEnabled()) {
                    delay(sourceLoader.configurationManager.loadDelay())
                }
                // Because this is fixed to true, GET requests always take the cache-observing
                // branch below.
                val useCache = true

                @Suppress("UNCHECKED_CAST")
                val flow: Flow<List<Map<String, Any>>>? = when {
                    DataSource.Type.Enum == sourceLoader.dataSource.sourceType -> {
                        // An anonymous `TypeReference` subclass keeps the full generic
                        // list-of-maps type for Jackson to deserialize into.
                        val reference = object : TypeReference<List<Map<String, Any>>>() {}
                        sourceLoader.markConsumed()
                        flow { emit(sourceLoader.loadEnum(reference)) }
                            .flowOn(sourceLoader.dispatcher)
                    }

                    !sourceLoader.repository.hasEvent() -> {
                        sourceLoader.markConsumed()
                        emptyFlow()
                    }

                    else -> run remote@{
                        val event: PrireRoEvent = sourceLoader.repository.event

                        // JavaScript sources first try to get their result on the device. If no
                        // local result comes back, the code falls through to the POST request
                        // below.
                        if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                            // Some scripts can be answered on the device without a request
                            val executor: LocalAppScriptsExecutor = sourceLoader.localAppScriptExecutor
                            val info = AppScriptInfo(
                                sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath),
                                sourceLoader.renderedParams as Map<String, Any>
                            )
                            var localResult: List<*>? = null
                            // The local path needs an event on the executor's repository and local
                            // navigation enabled. Only the MorselVisibility action type is
                            // handled; every other type leaves `localResult` null.
                            if (executor.repository.hasEvent() &&
                                executor.configurationManager.isLocalNavigationEnabled()
                            ) {
                                val type = NavigationActionType.from(info.getPath())
                                if (type != null) {
                                    when (type) {
                                        NavigationActionType.MorselVisibility -> {
                                            // `runCatching` turns an exception from the action
                                            // into a logged error with no local result. A non-list
                                            // result is also treated as no result by the safe
                                            // cast.
                                            val scriptResult = runCatching {
                                                val action: NavigationAction = MorselVisibilityAction()
                                                action.handleSourceLoad(
                                                    executor.repository.event,
                                                    info,
                                                    executor.trHelper,
                                                    executor.configurationManager
                                                )
                                            }
                                            scriptResult.exceptionOrNull()?.let {
                                                LogFacade.error("Exception in executeSourceLoadLocally: $it")
                                            }
                                            localResult = scriptResult.getOrNull() as? List<*>
                                        }

                                        else -> {}
                                    }
                                }
                            }
                            // A local result becomes a single-value flow, and no network request
                            // is made.
                            if (localResult != null) {
                                sourceLoader.markConsumed()
                                return@remote flowOf(localResult as List<Map<String, Any>>)
                            }
                        }

                        val headers = sourceLoader.renderedHeaders
                        val method: String
                        val url: String
                        val params: Map<String, Any?>?
                        when (sourceLoader.dataSource.sourceType) {
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                                url = try {
                                    (EndpointClassResolver.resolve(
                                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                        TextUtils.getOffsetBefore("", 0) + 32,
                                        ViewConfiguration.getTouchSlop() shr 8
                                    ) as Class<*>).getMethod(
                                        "AudioAttributesCompatParcelizer",
                                        String::class.java,
                                        String::class.java,
                                        String::class.java
                                    ).invoke(null, nodeUrl, eid, jsPath) as String
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                params = sourceLoader.renderedParams
                                method = "POST"
                            }

                            DataSource.Type.URL -> {
                                // URL sources take their method from the data source, uppercased
                                // with the default locale; a null method becomes "", which is
                                // later rejected as neither GET nor POST.
                                method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val baseUrl = try {
                                    (EndpointClassResolver.resolve(
                                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                        32 - Drawable.resolveOpacity(0, 0),
                                        CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
                                    ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                // The final URL is the reflective base URL followed by the
                                // rendered source URL; URL sources send no params.
                                url = "$baseUrl${sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)}"
                                params = null
                            }

                            else -> {
                                sourceLoader.markConsumed()
                                throw IllegalStateException(
                                    "Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}"
                                )
                            }
                        }

                        if (method == "GET") {
                            val repository = sourceLoader.repository
                            // The cached GET observes stored entries for this URL, value 0 and the
                            // event's appEIDPID ("" without an event). Identical consecutive
                            // entries are dropped, and each JSON string is parsed with a new
                            // `ObjectMapper`. `repository.refresh` is called from `onStart`,
                            // before the upstream is collected.
                            val requestFlow: Flow<List<Map<String, Any>>> = if (useCache) {
                                var appEidPid = ""
                                if (repository.hasEvent()) {
                                    appEidPid = repository.event.appEIDPID
                                }
                                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                                val cachedEntries = repository.database.cacheDao()
                                    .observe(url, 0, appEidPid)
                                    .distinctUntilChanged()
                                StringFlowMapper(cachedEntries)
                                    .map { entry -> ObjectMapper().readValue(entry, reference) }
                                    .flowOn(repository.ioDispatcher())
                                    .onStart { repository.refresh(url, headers, useCache) }
                            } else {
                                // The uncached branch does a single load. Any failure goes to
                                // `onLoadFailed`, and the flow then ends without emitting.
                                val reference = object : TypeReference<List<Map<String, Any>>>() {}
                                flow { emit(repository.load(url, headers, useCache, reference)) }
                                    .catch { error -> repository.onLoadFailed(url, error) }
                                    .flowOn(repository.ioDispatcher())
                            }
                            // Each emitted list marks the load consumed, so a cache that emits
                            // again calls `markConsumed` again.
                            requestFlow.onEach { sourceLoader.markConsumed() }
                        } else {
                            // Anything other than GET or POST, including the empty method from a
                            // null data source method, marks the load consumed and throws.
                            if (method != "POST") {
                                sourceLoader.markConsumed()
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                            val repository = sourceLoader.repository
                            // Null params are sent as an empty map after `prepareParams`.
                            val body = repository.prepareParams(params ?: emptyMap<String, Any?>())
                            val reference = object : TypeReference<List<Map<String, Any>>>() {}
                            flow { emit(repository.post(url = url, body = body, headers = headers, useCache = useCache, type = reference)) }
                                .onEach { sourceLoader.markConsumed() }
                        }
                    }
                }

                // Every list passes through `NavTokenHider` before display. `catch { }` swallows
                // upstream errors, so a failed load simply ends with no slides. The LiveData is
                // observed with the view lifecycle owner, so `displaySlides` only receives values
                // while the view exists.
                flow?.onEach { NavTokenHider(this@CarouselNavFragment)(it) }
                    ?.catch { }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { slides -> displaySlides(slides) }
            }
        } else {
            displaySlides(data)
        }
        return navView.getContentView()
    }

    /**
     * A reload is delegated to the document's source loader, if it has one; nothing happens here
     * when there is none.
     */
    override fun onReloadTriggered() {
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * Keeps the slides for later view recreation, replaces every adapter item, refreshes the
     * adapter and then selects the stored page. Selecting after the refresh makes the page index
     * apply to the new items.
     */
    protected fun displaySlides(slidesData: List<Map<String, Any>>) {
        mData = slidesData
        val carouselView = navView!!
        val position = mPagerPosition
        val adapter = carouselView.adapter
        adapter.items = slidesData
        adapter.notifyDataSetChanged()
        carouselView.selectPage(position)
    }

    /**
     * Only records the position. The pager moves on the next `displaySlides` call, and the value
     * is saved with the instance state.
     */
    fun setPosition(position: Int) {
        mPagerPosition = position
    }

    companion object {

        const val WITH_PAGER_TAG = "with_pager"

        @JvmField
        val classNameData = byteArrayOf()
        const val CLASS_NAME_SEED = 155

        @JvmField
        val checkNameData = byteArrayOf()
        const val CHECK_NAME_SEED = 105

        private val lookupNameData = byteArrayOf()
        const val LOOKUP_NAME_SEED = 163

        /**
         * Holds the masked char table. Each `decodeChars` call unmasks a fresh copy and leaves
         * this table unchanged.
         */
        private var encodedChars: CharArray? = null

        /**
         * The table is filled when the companion is first initialised, before any decoding call
         * can read it.
         */
        init {
            initEncodedChars()
        }

        internal fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        /**
         * The parameters array holds the offset, length, subtracted delta and rotation in elements
         * 0 to 3. The result is written to `out[0]`.
         */
        private fun decodeChars(reverse: Boolean, params: IntArray, shifts: ByteArray?, out: Array<Any?>) {
            val cursor = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val delta = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // Each masked char is XORed with the 64-bit constant, and only the low 16 bits
                    // survive the conversion to Char, so only those bits of the constant affect
                    // the result.
                    unmasked[i] = (chars[i].code.toLong() xor 0xb56de8720bf40e9aUL.toLong()).toInt().toChar()
                }
                chars = unmasked
            }
            var result = CharArray(length)
            // Takes the `length` chars starting at `offset` from the unmasked table.
            System.arraycopy(chars, offset, result, 0, length)
            // With shifts, each output char is twice its input, plus the shift bit, minus the
            // previous output. For example, inputs 65 and 66 with shifts 0 and 1 give 130 - 0 =
            // 130, then 132 + 1 - 130 = 3.
            if (shifts != null) {
                val shifted = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (shifts[cursor.index].toInt() == 1) {
                        shifted[cursor.index] = ((result[cursor.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        shifted[cursor.index] = ((result[cursor.index].code shl 1) - previous.code).toChar()
                    }
                    previous = shifted[cursor.index]
                    cursor.index++
                }
                result = shifted
            }
            // Rotates left by `rotation`. For example, "abcde" with rotation 2 copies "ab" to the
            // end and "cde" to the front, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal is applied after rotation, so the order of these two steps changes the
            // result.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = result[length - cursor.index - 1]
                    cursor.index++
                }
                result = reversed
            }
            // The delta is subtracted from every char last. A delta of 0 or less leaves the chars
            // unchanged.
            if (delta > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    result[cursor.index] = (result[cursor.index].code - params[2]).toChar()
                    cursor.index++
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of 31 - start bytes. The first byte is middle + 65, and each next byte
         * adds `data[position] - 14`, starting at position 87 - end. For example, start 28, middle
         * 10 and end 80 give three bytes: 75, then two more from `data[7]` and `data[8]`.
         */
        private fun decodeCheckName(start: Int, middle: Short, end: Int): String {
            val data: ByteArray? = checkNameData
            var value = middle + 65
            var position = 87 - end
            val size = 31 - start
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                index = -1
                value = position + last - 14
                position++
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte straight to the char with the same code, 0 to 255.
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = data!![position]
                position++
                value = value + step - 14
            }
        }

        /**
         * Builds a string of first * 70 + 4 bytes. It starts at value 114 - third * 7 and table
         * position second * 3 + 4, and each next byte adds `data[position] - 5`. For example,
         * first 0, second 1 and third 2 give four bytes starting at value 100 and reading
         * `data[7]` to `data[9]`.
         */
        private fun decodeClassName(first: Short, second: Int, third: Int): String {
            val base = second * 3 + 4
            val size = first * 70 + 4
            var value = 114 - third * 7
            val data: ByteArray? = classNameData
            val result = ByteArray(size)
            var index: Int
            var position: Int
            if (data == null) {
                position = base + 1
                index = 0
                value = base + size - 5
            } else {
                index = 0
                position = base
            }
            while (true) {
                val nextIndex = index + 1
                result[index] = value.toByte()
                if (nextIndex == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = data!![position]
                position++
                index = nextIndex
                value = value + step - 5
            }
        }

        /**
         * Builds a string of 23 - third * 7 bytes. It starts at value 106 - second and position
         * first + 4, but here each next byte subtracts `data[position] + 4`. For example, first 1,
         * second 6 and third 2 give nine bytes starting at value 100 and reading `data[5]` to
         * `data[12]`.
         */
        private fun decodeLookupName(first: Int, second: Int, third: Int, out: Array<Any?>) {
            val data: ByteArray? = lookupNameData
            val base = first + 4
            val size = 23 - third * 7
            var value = 106 - second
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            var index: Int
            if (data == null) {
                position = base
                position++
                value = base - last - 4
                index = 0
            } else {
                index = 0
                position = base
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // The result goes to `out[0]` rather than being returned, matching
                    // `decodeChars`.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val step = data!![position]
                position++
                value = value - step - 4
            }
        }
    }
}
