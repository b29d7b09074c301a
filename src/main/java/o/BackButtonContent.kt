package o

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Intrinsics
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.filled.ArrowBackKt as ComposeSupport

/**
 * App bar content: a back icon that finishes the activity, then the "Diagnostics" title.
 */
internal class BackButtonContent(
        private val activity: DiagnosticsActivity
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when the masked change bits equal 16 and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.example.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:44)", "")
            }
            val backIcon = ComposeSupport.backIcon(IconSets.Default.INSTANCE)
            val iconModifier = Paddings.padding(Modifier, Dp(16.0f))
            val owner = activity
            // Remembered click callback, keyed on the activity
            composer.startReplaceableGroup(1157296644)
            val ownerChanged = composer.changed(owner)
            var onClick = composer.rememberedValue()
            // The click lambda is rebuilt only for a new activity, so the clickable sees the same
            // instance between recompositions.
            if (ownerChanged || onClick === Composer.Empty) {
                onClick = FinishLambda(owner)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // "Back" is the icon's content description for accessibility.
            IconViews.icon(backIcon, "Back",
                    Clickables.clickable(iconModifier, false, null, null, onClick as () -> Unit, 7), 0L, composer,
                    48, 8)
            Texts.text("Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, 6, 0, 65534)
        }
    }
}
