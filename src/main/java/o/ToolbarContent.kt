package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt as ComposeSupport

/**
 * Top app bar tinted with the current theme color, holding the back button and title.
 */
internal class ToolbarContent(
        private val activity: DiagnosticsActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.example.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:43)", "")
            }
            // Packed ARGB int, e.g. 0xFF2196F3 becomes 0xFF2196F3_00000000 after the shift; sign
            // extension is discarded by the shift.
            val themeColor: Int = Themer.backgroundColor()
            // The ARGB value goes into the upper 32 bits of the color
            AppBars.topAppBar(null,
                    ColorValues.of((themeColor.toULong() shl 32).toLong()), 0L, 0.0f, null,
                    ComposeSupport.composableLambda(composer, -2024451951, BackButtonContent(activity)), composer,
                    196608, 29)
        }
    }
}
