package o

import androidx.compose.runtime.Composer

/** Content of a clickable diagnostics row: the row's title as text. */
class ClickableRowContent(
    private val holder: DiagnosticsEntries.Row,
) : (RowLayout.Scope, Composer, Int) -> Unit {
    override fun invoke(scope: RowLayout.Scope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is only queried here; no trace event is recorded.
            val tracer = TraceSettings.tracer
            if (tracer != null) {
                tracer.isTraceInProgress()
            }
            TextComposables.text(
                holder.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65534,
            )
        }
    }
}
