/*
 * Shows a live camera preview and runs QR detection on analysis frames, passing the raw text of
 * the first detected code to the view model as a ScanEvent. The camera is bound only after the
 * view model's isScanSelected flow emits true, the camera provider future resolves and the camera
 * permission callback reports a grant; a false emission unbinds everything. Each uiState emission
 * starts a one-second job, and detection results that arrive while it runs are dropped. Before
 * super.onCreate, onCreate runs five reflective checks whose class, method and field names come
 * from the companion's name-building helpers.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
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
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.prirero.holcim19.R

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

import androidx.camera.core.ImageAnalysis
import o.LogFacade
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import common.ClassResolver
import androidx.core.content.ContextCompat
import common.DecodeState
import androidx.camera.core.ImageProxy
import common.IntegrityFailure
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Preview
import androidx.activity.result.ActivityResultLauncher
import o.ScannerState
import o.ScanEvent
import o.ScannerViewModel
import androidx.camera.core.impl.utils.Threads
import common.ViewUtils.Localizer

/**
 * Call withViewModel before onCreate and onViewCreated. Without a view model, the permission
 * launcher is still registered, but neither flow is collected, so the camera is never bound.
 */
class ScannerCameraFragment : Fragment() {
    /**
     * Registered in onCreate only; stays null when the view model's screens lack Scan, and then
     * requestCameraPermission does nothing because of the ?. call.
     */
    private var cameraPermissionRequest: ActivityResultLauncher<String>? = null

    /**
     * Set by withViewModel and cleared in onDestroy; every use goes through ?., so events after
     * onDestroy are dropped.
     */
    private var viewModel: ScannerViewModel? = null

    /**
     * Kept after the first future resolves, so later calls to prepareCameraProvider go straight to
     * the permission request.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Assigned in onCreateView; bindAnalysisUseCase dereferences it with !!, so analysis binding
     * requires the view to exist and be attached to a display.
     */
    private var previewView: PreviewView? = null

    /**
     * Held so that a later bind can unbind this exact instance before building a replacement,
     * keeping one preview bound at a time.
     */
    private var previewUseCase: Preview? = null

    /**
     * Same role as previewUseCase, but for frame analysis.
     */
    private var analysisUseCase: ImageAnalysis? = null

    /**
     * While this job is active, processImageProxy discards detector results; startDelayJob
     * replaces it on every uiState emission.
     */
    private var delayJob: Job? = null

    // Back-facing lens (1)
    private var cameraSelector: CameraSelector = CameraSelector.Builder().let { builder ->
        builder.requireLensFacing(1)
        builder.build()
    }

    // 256: QR codes only
    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(256).build()

    /**
     * One detector client per fragment instance, built from options and shared by every analyzed
     * frame.
     */
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(options)

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate: View = inflater.inflate(2131624136, container, false)
        // Used later for the preview surface provider and for the display rotation given to both
        // use cases.
        previewView = inflate.findViewById(R.id.cameraPreviewView)
        return inflate
    }

    /**
     * Must run before onCreate for the screens check that decides permission registration to see
     * the state.
     */
    public fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Each check follows one pattern: read a stored Long stamp, reuse a cached result array if the
     * stamp is set and recent, otherwise recompute the array, store it and store a new stamp from
     * the clock method. It then compares the single Int in element 0 with the one in element 1.
     * The checks run in a fixed order, and all of them finish before super.onCreate, so a failing
     * check stops creation before the fragment's own set-up.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks: each one compares two stored counters and aborts start-up when they differ.
        val clockClassOut = arrayOfNulls<Any>(1)
        // Writes into clockClassOut the name of the class whose static no-argument method, named
        // by the next decodeString call, serves as the clock for every check below; its result is
        // cast to Long.
        decodeString((-51 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
            -1845986695 + (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            1436632282 + (ViewConfiguration.getTapTimeout() shr 16),
            View.MeasureSpec.getSize(0).toShort(),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 73, clockClassOut)
        val clockClass = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString((-84 - KeyEvent.getDeadChar(0, 0)).toByte(),
            -1845986692 - Process.getGidForName(""),
            1436632303 - (Process.myTid() shr 22),
            ExpandableListView.getPackedPositionGroup(0L).toShort(),
            Color.red(0) - 80, clockMethodOut)
        val clockMethod = clockMethodOut[0] as String

        // Evaluates to a two-element array whose entries are one-element IntArrays, either the
        // cached one or a freshly computed one.
        val firstValues: Array<Any?> = run firstCheck@{
            run refresh@{
                // Any exception while reading the stamp or calling the clock becomes a bare
                // RuntimeException, so a missing class or field fails start-up instead of skipping
                // the check.
                try {
                    val stampHolder = ClassResolver.resolve(3 - View.resolveSize(0, 0),
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 66) as Class<*>
                    val stamp = stampHolder.getField(decodeMemberName(memberNameData[62].toInt(),
                        memberNameData[38].toShort(), memberNameData[62].toShort())).getLong(null)
                    // -1 marks "no stamp stored yet" and sends control past the refresh block to
                    // recompute.
                    if (stamp == -1L) return@refresh
                    // Staleness test: with a stamp of 10000 and a clock value of 11000, 10000 +
                    // 1859 = 11859 is not below 11000, so the cached array is reused; at 12000,
                    // the array is recomputed.
                    if (stamp + 1859L < Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long) {
                        return@refresh
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Cache hit: returns the stored array directly, and nothing below in this block
                // runs.
                val holder = ClassResolver.resolve(3 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    Color.blue(0).toChar(), AudioTrack.getMinVolume().compareTo(0.0f) + 65) as Class<*>
                val key = (MEMBER_NAME_KEY - 5).toByte()
                return@firstCheck holder.getField(decodeMemberName(key.toInt(), (key.toInt() and 0xa).toByte().toShort(),
                    (-memberNameData[30]).toByte().toShort())).get(null) as Array<Any?>
            }
            // Recompute path: creates an instance through the no-argument constructor; rethrowing
            // e.cause unwraps reflective wrapper exceptions so the underlying error propagates.
            val instance: Any = try {
                (ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 26,
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 111) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes that instance to a static method returning Int; this value becomes the one
            // compared against zero.
            val current: Int = try {
                (ClassResolver.resolve(View.getDefaultSize(0, 0) + 3,
                    (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(),
                    Color.argb(0, 0, 0, 0) + 65) as Class<*>)
                    .getMethod(decodeMemberName((MEMBER_NAME_KEY or 0xe).toByte().toInt(), 54.toShort(),
                        (-memberNameData[65]).toByte().toShort()),
                        ClassResolver.resolve(9 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            View.getDefaultSize(0, 0) + 68) as Class<*>)
                    .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Element 0 is fixed at 0 and element 1 holds the computed value, so this check passes
            // only when the computed value is 0.
            val fresh = arrayOf<Any?>(IntArray(1), IntArray(1))
            (fresh[0] as IntArray)[0] = 0
            (fresh[1] as IntArray)[0] = current
            // Stores the fresh array in a static field so calls inside the freshness window reuse
            // it.
            val holder = ClassResolver.resolve(2 - TextUtils.lastIndexOf("", '0'),
                View.resolveSizeAndState(0, 0, 0).toChar(), TextUtils.lastIndexOf("", '0', 0) + 66) as Class<*>
            val key = (MEMBER_NAME_KEY - 5).toByte()
            holder.getField(decodeMemberName(key.toInt(), (key.toInt() and 0xa).toByte().toShort(),
                (-memberNameData[30]).toByte().toShort())).set(null, fresh)
            // The stamp is read after the array is stored and written last, so a cache hit finds
            // its array already in place.
            val now: Long = try {
                Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 3, TextUtils.getTrimmedLength("").toChar(),
                65 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                .getField(decodeMemberName(memberNameData[62].toInt(), memberNameData[38].toShort(),
                    memberNameData[62].toShort())).set(null, now)
            fresh
        }
        // Element 1 is compared against element 0, which is always 0 on the recompute path.
        val firstSecond = (firstValues[1] as IntArray)[0]
        val firstFirst = (firstValues[0] as IntArray)[0]
        if (firstFirst != firstSecond) {
            IntegrityFailure(firstFirst, firstSecond, 4096)
            // The !! on a null Int throws NullPointerException, so Toast.show is never reached.
            Toast.makeText(null, firstFirst + (null as Int?)!!, 1).show()
        }

        // Unlike the first check, this one needs an application Context on the recompute path; if
        // none can be obtained, the whole check, including the comparison, is skipped.
        run secondCheck@{
            val values: Array<Any?> = run load@{
                run refresh@{
                    try {
                        // Same refresh logic as the first check, but with a 2050-unit window and a
                        // different stamp field.
                        val stampHolder = ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 17,
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 11524).toChar(), Color.green(0) + 77) as Class<*>
                        val stampKey = (MEMBER_NAME_KEY - 5).toByte()
                        val stamp = stampHolder.getField(decodeMemberName(stampKey.toInt(),
                            (stampKey.toInt() and 0xa).toByte().toShort(),
                            (-memberNameData[30]).toByte().toShort())).getLong(null)
                        if (stamp == -1L) return@refresh
                        if (stamp + 2050L < Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long) {
                            return@refresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength() shr 16) + 16,
                        (11524 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        77 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                    val key = memberNameData[43]
                    return@load holder.getField(decodeMemberName(key.toInt(), (key.toInt() or 0x31).toByte().toShort(),
                        (-memberNameData[33]).toByte().toShort())).get(null) as Array<Any?>
                }
                // The Context lookup happens only on the recompute path; a cache hit returns
                // before it.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString((TypedValue.complexToFloat(0).compareTo(0.0f) - 83).toByte(),
                    -1845986694 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 1436632317,
                    TypedValue.complexToFloat(0).compareTo(0.0f).toShort(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 69, contextClassOut)
                val contextHolder = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString((-6 - View.MeasureSpec.getMode(0)).toByte(),
                    -1845986693 - TextUtils.getOffsetAfter("", 0),
                    1436632342 - (ViewConfiguration.getEdgeSlop() shr 16),
                    Drawable.resolveOpacity(0, 0).toShort(),
                    -77 - Drawable.resolveOpacity(0, 0), contextMethodOut)
                // Invokes a static no-argument method on the named class and switches to its
                // application context when one is returned.
                var context = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) return@secondCheck
                // Passes this fragment to a static helper method that returns an Int token; the
                // result computation below uses the token.
                val token: Int = try {
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperNameData[32].toInt(), helperNameData[25], helperNameData[25], helperClassOut)
                    val helper = Class.forName(helperClassOut[0] as String)
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName((helperNameData[32] - 1).toByte().toInt(), helperNameData[25], helperNameData[31],
                        helperMethodOut)
                    helper.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Computes the result array from the Context and the token through a static
                // (Context, int) method.
                val result: Array<Any?> = try {
                    (ClassResolver.resolve(15 - KeyEvent.getModifierMetaStateMask().toByte(),
                        ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11524).toChar(),
                        SystemClock.elapsedRealtime().compareTo(0L) + 76) as Class<*>)
                        .getMethod(decodeMemberName((MEMBER_NAME_KEY or 0xe).toByte().toInt(), 54.toShort(),
                            (-memberNameData[65]).toByte().toShort()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, token) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Caches the result for reuse inside the freshness window.
                val holder = ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() shr 8) + 16,
                    (11525 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 76) as Class<*>
                val key = memberNameData[43]
                holder.getField(decodeMemberName(key.toInt(), (key.toInt() or 0x31).toByte().toShort(),
                    (-memberNameData[33]).toByte().toShort())).set(null, result)
                val now: Long = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Writes the new stamp after the array, as in the first check.
                val stampHolder = ClassResolver.resolve(16 - View.resolveSize(0, 0),
                    (11524 - (Process.myPid() shr 22)).toChar(), View.resolveSize(0, 0) + 77) as Class<*>
                val stampKey = (MEMBER_NAME_KEY - 5).toByte()
                stampHolder.getField(decodeMemberName(stampKey.toInt(), (stampKey.toInt() and 0xa).toByte().toShort(),
                    (-memberNameData[30]).toByte().toShort())).set(null, now)
                result
            }
            // On mismatch, start-up ends with a RuntimeException whose message is element 0's
            // value.
            val second = (values[1] as IntArray)[0]
            val first = (values[0] as IntArray)[0]
            if (first != second) {
                IntegrityFailure(first, second, 512)
                throw RuntimeException(first.toString())
            }
        }

        // Same shape as the second check, with a 1958-unit window and its own cache and stamp
        // fields.
        run thirdCheck@{
            val values: Array<Any?> = run load@{
                run refresh@{
                    try {
                        val stampHolder = ClassResolver.resolve(16 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (ExpandableListView.getPackedPositionType(0L) + 11524).toChar(),
                            77 - (ViewConfiguration.getWindowTouchSlop() shr 8)) as Class<*>
                        val stampKey = (MEMBER_NAME_KEY or 0x12).toByte()
                        val stampOffset = memberNameData[43]
                        val stamp = stampHolder.getField(decodeMemberName(stampKey.toInt(), stampOffset.toShort(),
                            stampOffset.toShort())).getLong(null)
                        if (stamp == -1L) return@refresh
                        if (stamp + 1958L < Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long) {
                            return@refresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve(SystemClock.currentThreadTimeMillis().compareTo(-1L) + 15,
                        (11523 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        78 - ViewConfiguration.getScrollFriction().compareTo(0.0f)) as Class<*>
                    return@load holder.getField(decodeMemberName(memberNameData[62].toInt(), memberNameData[38].toShort(),
                        memberNameData[62].toShort())).get(null) as Array<Any?>
                }
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString((-16777299 - Color.rgb(0, 0, 0)).toByte(),
                    TextUtils.indexOf("", "", 0) - 1845986695,
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 1436632316,
                    (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toShort(),
                    -70 - TextUtils.indexOf("", '0'), contextClassOut)
                val contextHolder = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString((TextUtils.lastIndexOf("", '0', 0) - 5).toByte(),
                    -1845986692 - SystemClock.elapsedRealtime().compareTo(0L),
                    1436632342 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toShort(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) - 76, contextMethodOut)
                var context = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null Context skips this check entirely, comparison included.
                if (context == null) return@thirdCheck
                val token: Int = try {
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperNameData[32].toInt(), helperNameData[25], helperNameData[25], helperClassOut)
                    val helper = Class.forName(helperClassOut[0] as String)
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName((helperNameData[32] - 1).toByte().toInt(), helperNameData[25], helperNameData[31],
                        helperMethodOut)
                    helper.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The result comes from a static (Context, int) method, as in the second check,
                // but on a different class and method name.
                val result: Array<Any?> = try {
                    (ClassResolver.resolve(PointF.length(0.0f, 0.0f).compareTo(0.0f) + 16,
                        (11524 - (Process.myTid() shr 22)).toChar(), Color.blue(0) + 77) as Class<*>)
                        .getMethod(decodeMemberName(memberNameData[62].toInt(), memberNameData[38].toShort(),
                            memberNameData[62].toShort()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, token) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16) + 16,
                    (11524 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    76 - MotionEvent.axisFromString("")) as Class<*>
                holder.getField(decodeMemberName(memberNameData[62].toInt(), memberNameData[38].toShort(),
                    memberNameData[62].toShort())).set(null, result)
                val now: Long = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(15 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (11524 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                    AudioTrack.getMaxVolume().compareTo(0.0f) + 76) as Class<*>
                val stampKey = (MEMBER_NAME_KEY or 0x12).toByte()
                val stampOffset = memberNameData[43]
                stampHolder.getField(decodeMemberName(stampKey.toInt(), stampOffset.toShort(), stampOffset.toShort()))
                    .set(null, now)
                result
            }
            val second = (values[1] as IntArray)[0]
            val first = (values[0] as IntArray)[0]
            if (first != second) {
                IntegrityFailure(first, second, 4)
                // (first - 1) * first is a product of consecutive integers, so it is even even
                // after overflow; % 2 yields 0, and the Int division throws ArithmeticException
                // before the Toast is built.
                Toast.makeText(null, first / ((first - 1) * first % 2), 0).show()
            }
        }

        // No Context is needed here: only the token, passed to a static int-parameter method,
        // produces the result.
        val fourthValues: Array<Any?> = run fourthCheck@{
            // Seed shared by the stamp-field name lookups at the start and end of this check.
            val nameSeed: Byte = 54
            run refresh@{
                try {
                    val stampHolder = ClassResolver.resolve(AndroidCharacter.getMirror('0').code - 32,
                        (11524 - TextUtils.indexOf("", "")).toChar(),
                        77 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                    val stampKey = (MEMBER_NAME_KEY or 0xe).toByte()
                    val stamp = stampHolder.getField(decodeMemberName(stampKey.toInt(), nameSeed.toShort(),
                        (-memberNameData[65]).toByte().toShort())).getLong(null)
                    if (stamp == -1L) return@refresh
                    // Freshness window for this check is 1987 clock units.
                    if (stamp + 1987L < Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long) {
                        return@refresh
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val holder = ClassResolver.resolve(Color.red(0) + 16, (Color.rgb(0, 0, 0) + 16788740).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 77) as Class<*>
                return@fourthCheck holder.getField(decodeMemberName((memberNameData[18] + 1).toByte().toInt(),
                    (-memberNameData[20]).toByte().toShort(), memberNameData[43].toShort())).get(null) as Array<Any?>
            }
            // Same token helper call as the checks above, again given this fragment.
            val token: Int = try {
                val helperClassOut = arrayOfNulls<Any>(1)
                decodeHelperName(helperNameData[32].toInt(), helperNameData[25], helperNameData[25], helperClassOut)
                val helper = Class.forName(helperClassOut[0] as String)
                val helperMethodOut = arrayOfNulls<Any>(1)
                decodeHelperName((helperNameData[32] - 1).toByte().toInt(), helperNameData[25], helperNameData[31],
                    helperMethodOut)
                helper.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // On this path the result array must contain at least three elements for the failure
            // branch below, which casts element 2 to String.
            val result: Array<Any?> = try {
                val source = ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
                    (TextUtils.indexOf("", "", 0, 0) + 11524).toChar(), Process.getGidForName("") + 78) as Class<*>
                val key = (MEMBER_NAME_KEY - 5).toByte()
                source.getMethod(decodeMemberName(key.toInt(), (key.toInt() and 0xa).toByte().toShort(),
                    (-memberNameData[30]).toByte().toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, token) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 16,
                (11524 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                ExpandableListView.getPackedPositionType(0L) + 77) as Class<*>
            // Caches the result, then the stamp is written last, as in the other checks.
            holder.getField(decodeMemberName((memberNameData[18] + 1).toByte().toInt(),
                (-memberNameData[20]).toByte().toShort(), memberNameData[43].toShort())).set(null, result)
            val now: Long = try {
                Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
                (11524 - TextUtils.indexOf("", "")).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 77) as Class<*>)
                .getField(decodeMemberName((MEMBER_NAME_KEY or 0xe).toByte().toInt(), nameSeed.toShort(),
                    (-memberNameData[65]).toByte().toShort())).set(null, now)
            result
        }
        val fourthSecond = (fourthValues[1] as IntArray)[0]
        val fourthFirst = (fourthValues[0] as IntArray)[0]
        if (fourthFirst != fourthSecond) {
            // Casts element 2 to String; a result array with fewer elements throws here instead.
            ArrayList<String>().add(fourthValues[2] as String)
            Toast.makeText(null, fourthFirst + (null as Int?)!!, 1).show()
        }

        // Same shape as the second check, with a 1900-unit window; the result comes from a class
        // and method named by decodeReflectionName.
        run fifthCheck@{
            val values: Array<Any?> = run load@{
                run refresh@{
                    try {
                        val stampHolder = ClassResolver.resolve(18 - (Process.myPid() shr 22),
                            (19694 - KeyEvent.keyCodeFromString("")).toChar(),
                            93 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                        val stampKey = (MEMBER_NAME_KEY or 0x12).toByte()
                        val stampOffset = memberNameData[43]
                        val stamp = stampHolder.getField(decodeMemberName(stampKey.toInt(), stampOffset.toShort(),
                            stampOffset.toShort())).getLong(null)
                        if (stamp == -1L) return@refresh
                        if (stamp + 1900L < Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long) {
                            return@refresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve(Process.getGidForName("") + 19,
                        (19693 - MotionEvent.axisFromString("")).toChar(), Color.blue(0) + 93) as Class<*>
                    val key = memberNameData[43]
                    return@load holder.getField(decodeMemberName(key.toInt(), (key.toInt() or 0x31).toByte().toShort(),
                        (-memberNameData[33]).toByte().toShort())).get(null) as Array<Any?>
                }
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString((-83 - Color.argb(0, 0, 0, 0)).toByte(),
                    (ViewConfiguration.getEdgeSlop() shr 16) - 1845986695,
                    View.MeasureSpec.getSize(0) + 1436632317,
                    (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toShort(),
                    Color.blue(0) - 69, contextClassOut)
                val contextHolder = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString((MotionEvent.axisFromString("") - 5).toByte(),
                    -1845986692 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                    1436632342 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toShort(),
                    Gravity.getAbsoluteGravity(0, 0) - 77, contextMethodOut)
                var context = contextHolder.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null Context skips this check entirely, comparison included.
                if (context == null) return@fifthCheck
                val token: Int = try {
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeHelperName(helperNameData[32].toInt(), helperNameData[25], helperNameData[25], helperClassOut)
                    val helper = Class.forName(helperClassOut[0] as String)
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeHelperName((helperNameData[32] - 1).toByte().toInt(), helperNameData[25], helperNameData[31],
                        helperMethodOut)
                    helper.getMethod(helperMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val result: Array<Any?> = try {
                    // The checker class and method names come from reflectionNameData, while the
                    // first parameter type comes from helperNameData.
                    val checker = Class.forName(decodeReflectionName(reflectionNameData[29].toShort(),
                        reflectionNameData[10].toInt(), reflectionNameData[29]))
                    val checkerMethod = decodeReflectionName(reflectionNameData[10].toShort(),
                        reflectionNameData[29].toInt(), reflectionNameData[10])
                    val firstParameterOut = arrayOfNulls<Any>(1)
                    val parameterOffset = helperNameData[7]
                    decodeHelperName(helperNameData[25].toInt(), parameterOffset,
                        (parameterOffset.toInt() or 0x24).toByte(), firstParameterOut)
                    // Invoked with the Context, the token and the fixed argument 4.
                    checker.getMethod(checkerMethod, Class.forName(firstParameterOut[0] as String),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, token, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve(18 - KeyEvent.normalizeMetaState(0),
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 19693).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 93) as Class<*>
                val key = memberNameData[43]
                holder.getField(decodeMemberName(key.toInt(), (key.toInt() or 0x31).toByte().toShort(),
                    (-memberNameData[33]).toByte().toShort())).set(null, result)
                val now: Long = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                    (19694 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                    93 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
                val stampKey = (MEMBER_NAME_KEY or 0x12).toByte()
                val stampOffset = memberNameData[43]
                stampHolder.getField(decodeMemberName(stampKey.toInt(), stampOffset.toShort(), stampOffset.toShort()))
                    .set(null, now)
                result
            }
            // On mismatch, the whole values array is handed to two static methods on one resolved
            // class, and their results are collected before start-up is ended.
            val second = (values[1] as IntArray)[0]
            val first = (values[0] as IntArray)[0]
            if (first != second) {
                val list = ArrayList<Any?>()
                val firstReport: Any? = try {
                    (ClassResolver.resolve(33 - TextUtils.indexOf("", '0', 0),
                        (11456 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 1135) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, values)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport: Any? = try {
                    (ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 34,
                        (View.MeasureSpec.getSize(0) + 11457).toChar(),
                        1134 - TextUtils.indexOf("", "", 0, 0)) as Class<*>)
                        .getMethod("write", Array<Any>::class.java).invoke(null, values)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                // A negative count makes IntArray throw; with a count of 0, lastSlot is -1 and the
                // next line throws.
                val slots = IntArray(first)
                val lastSlot = first - 1
                slots[lastSlot] = 1
                // first * lastSlot is a product of consecutive integers, so it is even; the index
                // is 0 - 1 = -1, which throws ArrayIndexOutOfBoundsException.
                Toast.makeText(null, slots[first * lastSlot % 2 - 1], 1).show()
            }
        }

        // Reached only when no check threw.
        super.onCreate(savedInstanceState)
        // The comparison with != false also holds when any link in the chain is null, so a missing
        // view model still registers the launcher; only a non-null screens list without Scan skips
        // it.
        if (viewModel?.uiState?.value?.screens?.contains(ScannerScreen.Scan) != false) {
            // registerForActivityResult must be called before the fragment is created, hence here
            // in onCreate. A grant binds both use cases; a denial shows the localized no-access
            // message.
            cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { it ->
                if (it) bindCameraUseCases() else Toast.makeText(activity,
                    Localizer.getInstance().translate("camera_nav.no_access"), 0).show()
            }
        }
    }

    /**
     * Both collections use the view lifecycle's scope, so they stop when that lifecycle is
     * destroyed.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every uiState emission, whatever its isLoading value, restarts the one-second window
        // that mutes detection results.
        viewModel?.uiState?.let { statusListener ->
            StateFlagFlow(statusListener).onEach {
                startDelayJob()
            }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
        }

        // True gets or reuses the provider and then requests permission; false unbinds both use
        // cases but keeps the provider for the next true.
        viewModel?.isScanSelected?.onEach {
            if (it) prepareCameraProvider() else cameraProvider?.unbindAll()
        }?.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
    }

    /**
     * With a cached provider, goes straight to the permission request, whose grant callback
     * rebinds the use cases.
     */
    fun prepareCameraProvider() {
        if (cameraProvider != null) {
            requestCameraPermission()
            return
        }
        // The listener runs on the main executor, so the provider assignment and the launcher call
        // both happen on the main thread.
        val changed = ProcessCameraProvider.getInstance(requireContext())
        changed.addListener({
            try {
                cameraProvider = changed.get()
                if(cameraProvider != null) requestCameraPermission()
            } catch (e: ExecutionException) {
                // On failure, cameraProvider stays null, so the next true emission fetches the
                // provider again.
                LogFacade.logError("Unhandled exception", e)
            } catch (e: InterruptedException) {
                LogFacade.logError("Unhandled exception", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    public override fun onResume() {
        super.onResume()
        // Keeps the screen on only between onResume and onPause, while scanning is visible.
        activity?.let { it.window.addFlags(FLAG_KEEP_SCREEN_ON) }
    }

    public override fun onPause() {
        super.onPause()
        activity?.let { it.window.clearFlags(FLAG_KEEP_SCREEN_ON) }
    }

    /**
     * Clearing viewModel makes later detector results go nowhere; unregistering releases the
     * launcher so its callback cannot fire after destruction.
     */
    public override fun onDestroy() {
        super.onDestroy();
        viewModel = null;
        cameraPermissionRequest?.unregister()
        cameraPermissionRequest = null
    }

    private fun requestCameraPermission() {
        // If the permission is already granted, the RequestPermission contract reports true
        // without a dialog, which leads straight to binding.
        cameraPermissionRequest?.launch(Manifest.permission.CAMERA, null)
    }

    /**
     * Preview first, then analysis; both bind with the same selector and lifecycle owner, so they
     * share one camera.
     */
    private fun bindCameraUseCases() {
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    private fun bindPreviewUseCase() {
        cameraProvider ?: return

        // Unbinding the previous preview first keeps repeated grants from stacking preview use
        // cases.
        previewUseCase?.let { cameraProvider?.unbind(it) }
        previewUseCase = Preview.Builder()
            .setTargetRotation(previewView?.display?.rotation ?: 0)
            .build()
        previewView?.let { previewView ->
            Threads.checkMainThread()
            previewView.surfaceProvider?.let { surfaceProvider ->
                previewUseCase?.setSurfaceProvider(surfaceProvider)
            }
        }
        try {
            // A binding failure is only logged, and the preview stays unbound until the next bind.
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, this.cameraSelector,
                previewUseCase as UseCase?)
        } catch (illegalStateException: IllegalStateException) {
            LogFacade.logMessage(illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            LogFacade.logMessage(illegalArgumentException.message ?: "IllegalArgumentException")
        }
    }


    private fun bindAnalysisUseCase() {
        cameraProvider ?: return

        // Removes the earlier analysis use case so repeated binds leave at most one analyzer.
        if (analysisUseCase != null) {
            cameraProvider?.unbind(analysisUseCase as UseCase?)
        }
        val builder: ImageAnalysis.Builder = ImageAnalysis.Builder()
        builder.setBackpressureStrategy(0)
        // The !! calls require the preview view to exist and be attached to a display at bind
        // time.
        builder.setTargetRotation(previewView!!.display.rotation)
        // build() refuses a config that sets both target resolution and target aspect ratio.
        analysisUseCase = builder.build()

        // A new single-thread executor is created on every bind; frames are analyzed one at a time
        // on it.
        val service = Executors.newSingleThreadExecutor()
        analysisUseCase?.setAnalyzer(service) { frame -> processImageProxy(barcodeScanner, frame) }

        // Failures are logged the same way as for the preview.
        try {
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, this.cameraSelector, analysisUseCase as UseCase?)
        } catch (illegalStateException: IllegalStateException) {
            LogFacade.logMessage(illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            LogFacade.logMessage(illegalArgumentException.message ?: "IllegalArgumentException")
        }

    }

    /**
     * CameraX delivers no further analysis frames until the current ImageProxy is closed, so
     * closing happens in the complete listener, which runs after success or failure.
     */
    private fun processImageProxy(scanner: BarcodeScanner, mode: ImageProxy) {
        // The rotation is passed along so the detector receives the frame in its upright
        // orientation.
        val image: InputImage = InputImage.fromMediaImage(mode.getImage()!!,
            mode.getImageInfo().getRotationDegrees())

        scanner.process(image).addOnSuccessListener { it ->
            if (delayJob?.isActive == true) return@addOnSuccessListener

            // Only the first detected code is used; a code with null rawValue sends no event.
            it.firstOrNull()?.rawValue?.let { result -> viewModel?.onEvent(ScanEvent(result)) }
        }.addOnFailureListener { it ->
            LogFacade.logMessage(it.message ?: it.toString())
        }.addOnCompleteListener {
            mode.close()
        }
    }

    /**
     * The job only waits 1000 ms and runs in the fragment's lifecycle scope, not the view's; its
     * isActive flag marks the muted window.
     */
    private fun startDelayJob() {
        delayJob = lifecycle.coroutineScope.launch {
            delay(1000)
        }
    }

    /**
     * Holds the keys and tables used by decodeString and the byte data read by the three name
     * helpers.
     */
    companion object {
        private const val DELAY: Long = 1000

        // Keys and tables used by decodeString
        private var charKey: Int = 0
        /**
         * Read through a 64-bit XOR in decodeString; decodeString takes the byte path whenever
         * byteTable is non-null.
         */
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null
        private var lengthKey: Int = 0
        private var offsetKey: Int = 0

        @JvmField
        val reflectionNameData: ByteArray = byteArrayOf()
        const val REFLECTION_NAME_KEY: Int = 159
        @JvmField
        val memberNameData: ByteArray = byteArrayOf()
        const val MEMBER_NAME_KEY: Int = 65
        private var helperNameData: ByteArray = byteArrayOf()
        const val HELPER_NAME_KEY: Int = 129

        /**
         * Runs once, when the companion is first initialized and before any decode call, so
         * decodeString sees assigned keys.
         */
        init {
            initDecodeKeys()
        }

        // Builds a string from a start character followed by XOR-masked deltas read backwards from a table.
        private fun decodeString(mask: Byte, firstChar: Int, start: Int, shift: Short, length: Int, out: Array<Any?>) {
            // The result goes into out[0]. The first character is firstChar plus the unmasked
            // charKey, and each later character is the previous one plus ((table value + shift)
            // xor mask), with table values read backwards. For example, if the previous char is
            // 97, the table value 3, shift 0 and mask 0, the next char is 100.
            val state = DecodeState()
            val builder = StringBuilder()
            // length adjusted by the unmasked lengthKey gives the character count; -1 instead
            // means the count is stored in the table.
            var count = length + (lengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()
            // fromTable is 1 when the count comes from the table; it also moves the start position
            // one slot.
            val fromTable: Int = if (count == -1) 1 else 0
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val copy = ByteArray(table.size)
                    for (index in 0 until table.size) {
                        copy[index] = (table[index].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                    }
                    table = copy
                }
                count = if (table != null) {
                    ((byteTable!![start + (offsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong()
                        xor 0x4dfda0a2122671a9L).toInt().toByte()
                        + (lengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![start + (offsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt()].toLong()
                        xor 0x4dfda0a2122671a9L).toInt().toShort()
                        + (lengthKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toShort().toInt()
                }
            }
            // A count of 0 or less skips the loop, and out[0] becomes an empty string.
            if (count > 0) {
                // The read position starts at the last delta of the entry and decreases by one per
                // character.
                state.position = start + count - 2 + (offsetKey.toLong() xor 0x4dfda0a2122671a9L).toInt() + fromTable
                state.current = (firstChar + (charKey.toLong() xor 0x4dfda0a2122671a9L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val copy = ByteArray(table.size)
                    for (index in 0 until table.size) {
                        copy[index] = (table[index].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                    }
                    table = copy
                }
                val useBytes = if (table != null) 1 else 0
                state.count = 1
                // The loop adds count - 1 characters after the first, so the string has exactly
                // count characters.
                while (state.count < count) {
                    if (useBytes != 0) {
                        val value = (byteTable!![state.position--].toLong() xor 0x4dfda0a2122671a9L).toInt().toByte()
                        // The sum is truncated to a byte before the XOR, so each delta lies in
                        // -128..127 before masking.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor 0x4dfda0a2122671a9L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // Decodes a member name from memberNameData.
        private fun decodeMemberName(offset: Int, seed: Short, lengthShift: Short): String {
            // Produces 31 - lengthShift bytes: the first is seed + 65, and each next one is the
            // previous minus data[index] minus 14, starting at index offset + 4. With a previous
            // value of 100 and a data byte of 3, the next is 83. ISO-8859-1 maps each byte to one
            // char, so the length is kept.
            var value = seed + 65
            val size = 31 - lengthShift
            val data = memberNameData
            var index = offset + 4
            val bytes = ByteArray(size)
            var position = -1
            val last = size - 1
            if (data == null) {
                index++
                value = value + -last - 14
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val next = data[index]
                index++
                value = value + -next - 14
            }
        }

        // Decodes a class or method name from reflectionNameData.
        private fun decodeReflectionName(lengthFactor: Short, seed: Int, offset: Byte): String {
            // Produces 41 - 13 * lengthFactor bytes (28 for a factor of 1): the first is seed * 29
            // + 82, and each next one is the previous plus data[index] plus 2, starting at index
            // offset * 40 + 4.
            val data = reflectionNameData
            val size = 41 - lengthFactor * 13
            var index = offset * 40 + 4
            var value = seed * 29 + 82
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                value = index + value + 2
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + data[index] + 2
                index++
            }
        }

        // Decodes a class or method name from helperNameData into out[0].
        private fun decodeHelperName(seed: Int, lengthFactor: Byte, offset: Byte, out: Array<Any?>) {
            // Produces 7 * lengthFactor + 16 bytes into out[0]: the first is seed + 97, and each
            // next one is the previous plus data[index] minus 4. index is incremented before each
            // read, so the first byte read is at 41 - offset.
            var value = seed + 97
            val data = helperNameData
            val size = lengthFactor * 7 + 16
            var index = 40 - offset
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                value = last + index - 4
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val next = data[index]
                position++
                value = value + next - 4
            }
        }

        @JvmStatic
        internal fun initDecodeKeys() {
            offsetKey = -1200043377
            charKey = 2082600001
            byteTable = byteArrayOf()
            lengthKey = 304509430
        }
    }

    // Maps each scanner state to its processing flag.
    class StateFlagFlow(private val source: Flow<ScannerState>) : Flow<Boolean> {
        /**
         * Forwards isLoading for each state with no filtering, so repeated equal values still
         * reach the onEach that restarts the delay job.
         */
        class BooleanFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ScannerState> {
            override suspend fun emit(value: ScannerState) {
                downstream.emit(value.isLoading)
            }
        }

        /**
         * Cold: each collection subscribes to the source again, wrapping the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(BooleanFlowCollector(collector))
        }
    }

}
