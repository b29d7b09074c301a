package o

import androidx.compose.runtime.Composer

/**
 * Draws the close icon.
 */
internal class CloseIconContent(
    private val content: QnAColors
) : (Any?, Any?) -> Unit {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        // Skips only when bit 1 is set, bits 0 and 3 are clear, and the composer allows skipping.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHooks.tracer
            if (tracer != null && tracer.isTracing()) {
                // composition trace event (Questions.kt:443)
            }
            // The icon is tinted with the first text color.
            ButtonComposables.icon(
                PainterResources.load(com.prirero.holcim19.R.drawable.close, composer),
                "close",
                null,
                content.textColors[0].color,
                composer,
                56,
                4
            )
        }
    }
}
