package o

import androidx.compose.ui.Modifier as UiModifier
import kotlin.jvm.internal.Intrinsics

/**
 * Row body of a checkable row. It shows the holder's label and a checkbox mirroring its checked
 * value.
 */
class CheckableRowLambda(private val state: DiagnosticsState.Holder) : (RowLayout.Scope, ContentScope, Int) -> Unit {

    override fun invoke(scope: RowLayout.Scope, composer: ContentScope, changed: Int) {
        var dirty = changed
        // The composer is only asked whether scope changed when the caller left these bits clear.
        // The answer is merged into dirty before the skip test.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Nothing changed since the last composition: skip this group
        if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceRegistry.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Composition trace marker
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.CheckableRowView.<anonymous> (DiagnosticsActivity.kt:158)", "")
            }
            // Label and checked are read from the holder on every run.
            val label = state.label
            TextLabel.text(label, scope.weight(UiModifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, TextAlignment.of(TextAlignment.start()), 0L, 0, false, 0, null, null, composer, 0, 0, 65020)
            CheckBoxControl.checkBox(state.checked, null, null, false, null, null, composer, 48, 60)
        }
    }
}
