package o

import androidx.compose.runtime.Composer

internal class QuestionListContent(
    private val scope: QnAState,
    private val message: Boolean,
    private val error: Int,
    private val content: QnAColors
) : (Any, Any?, Any?) -> Unit {
    override fun invoke(itemScope: Any, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips only when bits 0 and 6 are clear, bit 4 is set, and skipping is allowed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHooks.tracer
            if (tracer != null && tracer.isTracing()) {
                // composition trace event (Questions.kt:157)
            }
            // Moves bits 1-3 of error up to bits 4-6 and bits 7-9 down to bits 1-3. For example,
            // 0x82 gives 0x12.
            Error.sortingRow(scope, message, composer, ((error shr 6) and 0xe) or ((error shl 3) and 0x70))
            DraggableHelper.divider(
                null,
                content.backgroundColors[1].color,
                0.0f,
                0.0f,
                composer,
                0,
                13
            )
        }
    }
}
