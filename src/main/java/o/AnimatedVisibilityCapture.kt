/*
 * Tracks camera capture results for one pending focus request, decides when auto-focus has
 * finished and whether it succeeded, and then hands that outcome to the request's result
 * completer. Each result passes through onCaptureResult, which reads and updates the shared focus
 * state held in completer. The stamp field ties completion to a session update. The companion's
 * drawCanvas is a separate composable that draws behind a modifier and skips itself when neither
 * argument changed.
 */
package o

import androidx.compose.ui.Modifier as ComposeModifier
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import kotlin.jvm.internal.Intrinsics

/**
 * Follows capture results until auto-focus has settled, then completes the pending focus result.
 */
class AnimatedVisibilityCapture(
    @JvmField var completer: AutoFocusState?,
    @JvmField var shouldTakePictureIfConverged: Boolean,
    @JvmField var stamp: Long
) :
    CaptureSessionControl.CaptureResultListener {

    constructor() : this(null, false, 0L)

    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult): Boolean {
        // Throws if the no-argument constructor was used and completer was never assigned before
        // results arrive.
        val info = completer!!
        val shouldTakePictureIfConverged = this.shouldTakePictureIfConverged
        val stamp = this.stamp
        val afState = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE)
        if (info.afRegions.isNotEmpty()) {
            // When convergence is not awaited, or the device reports no AF state, focus counts as
            // successful at once.
            if (!shouldTakePictureIfConverged || afState == null) {
                info.isFocusSuccessful = true
                info.isAutoFocusCompleted = true
            } else if (info.currentAfState.toInt() == 3) {
                if (afState == 4) {
                    info.isFocusSuccessful = true
                    info.isAutoFocusCompleted = true
                } else if (afState == 5) {
                    info.isFocusSuccessful = false
                    info.isAutoFocusCompleted = true
                }
            }
        }
        // Even after focus finishes, the outcome is held back until isSessionUpdated accepts this
        // result against stamp.
        if (info.isAutoFocusCompleted && CaptureSessionControl.isSessionUpdated(
                totalCaptureResult, stamp
            )
        ) {
            info.resultCompleter?.set(ScrollEventHolder(info.isFocusSuccessful))
            // Clearing the completer means the outcome is delivered only once, and true reports
            // completion to the caller.
            info.resultCompleter = null
            return true
        }
        // Keeps the last non-null AF state so that the next result can be compared against it.
        if (info.currentAfState != afState && afState != null) {
            info.currentAfState = afState
        }
        return false
    }

    companion object {
        @JvmStatic
        fun drawCanvas(
            modifier: ComposeModifier,
            onDraw: (DrawingScope) -> Unit,
            composer: ComposeSession,
            changed: Int
        ) {
            val session = composer.startRestart(-932836462)
            // Records which arguments changed so an unchanged call can be skipped
            var dirty = changed
            // Bits 0xe describe modifier, with 4 if it changed and 2 if not; bits 0x70 do the same
            // for onDraw, with 32 and 16.
            if ((changed and 0xe) == 0) {
                dirty = (if (session.hasChanged(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (session.hasChanged(onDraw)) 32 else 16)
            }
            // When both arguments are unchanged the flags are 2 or 16 = 18, and 18 and 0x5b = 18,
            // so the body is skipped if the session allows it.
            if ((dirty and 0x5b) == 18 && session.canSkip()) {
                session.skipToEnd()
            } else {
                val tracer = TraceHolder.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("androidx.compose.foundation.Canvas (Canvas.kt:41)", "")
                }
                SharedHelpers.placeModifier(DrawModifiers.drawBehind(modifier, onDraw), session, 0)
            }
            val scope = session.endRestart()
            // Runs this function again with the same arguments when the scope is invalidated
            scope?.updateScope { nextComposer, _ ->
                drawCanvas(modifier, onDraw, nextComposer as ComposeSession, changed or 1)
            }
        }
    }
}
