package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt as ComposeSupport

/**
 * Row content for one dropdown item: the label, the value stretched across the remaining width,
 * and a menu shown while expandedState holds true.
 */
class DropdownRowLambda(
        private val item: DropdownModel.Item,
        private val expandedState: StateHolder<Boolean>,
        private val activity: DiagnosticsActivity,
        private val onSelect: (String) -> Unit,
        private val outerChanged: Int
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Mark the scope as changed or unchanged, then skip when nothing relevant changed
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips only when the masked change bits equal 18 and the composer allows skipping;
        // otherwise the whole row is emitted again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.example.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView.<anonymous> (DiagnosticsActivity.kt:168)", "")
            }
            Texts.text(item.label, null, 0L, 0L, null, null, null, 0L, null,
                    TextAlignment.box(TextAlignment.labelAlignment()),
                    0L, 0, false, 0, null, null, composer, 0, 0, 65022)
            val valueAlignment = TextAlignment.valueAlignment()
            // A weight of 1 with fill set makes the value take all width the label leaves free.
            Texts.text(item.value, with(scope) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null,
                    TextAlignment.box(valueAlignment),
                    0L, 0, false, 0, null, null, composer, 0, 0, 65020)
            val expanded = DiagnosticsActivity.isExpanded(expandedState)
            val state = expandedState
            // Remembered dismiss callback, keyed on the state
            composer.startReplaceableGroup(1157296644)
            val stateChanged = composer.changed(state)
            var onDismissRequest = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the callback is also built on first
            // composition.
            if (stateChanged || onDismissRequest === Composer.Empty) {
                onDismissRequest = ResetFlagAction(state)
                composer.updateRememberedValue(onDismissRequest)
            }
            composer.endReplaceableGroup()
            // The menu content is wrapped with a fixed key so its lambda stays stable across
            // recompositions.
            DropdownMenus.dropdownMenu(expanded, onDismissRequest as () -> Unit, null, 0L, null,
                    ComposeSupport.composableLambda(composer, -16924039,
                            DropdownRowContent(item, activity, state, onSelect, outerChanged)),
                    composer, 196608, 28)
        }
    }
}
