package app

import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.internal.Intrinsics

internal class StartViewTextBlock(
    private val scope: InteractionState,
    private val fallback: String,
    private val label: String,
    private val palette: ThemePalette,
    private val enabled: Boolean,
) :
    Function2<ComposeModifierTarget, Int, Unit> {
    override fun invoke(composer: ComposeModifierTarget, changed: Int) {
        // Skips only when the changed bits match and the composer allows skipping.
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.sampleapp.android.ui.livestream.compose.composables.BottomInteractionBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Interactions.kt:99)",
                    "",
                )
            }
            // The fallback is shown while titleEnabled is true; otherwise label.
            val textComposable = if ((scope.titleEnabled as ValueSupplier<*>).value as Boolean) {
                fallback
            } else {
                label
            }
            // True only when the current contrast mode is Dark.
            val themeToggle = (composer.consume(ThemeHolder.current()) as ContrastModeHelper).mode ==
                ContrastModeHelper.Appearance.Dark
            // The color comes from the palette's second entry, so palette.values needs at least
            // two entries; enabled and dark mode also affect it.
            val color = InteractionBarStyles.measureWidth(palette.values[1].value, enabled, themeToggle)
            // Limited to one line, with an ellipsis where the text overflows.
            TextLabels.text(
                textComposable,
                null,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                Overflows.ellipsis(),
                false,
                1,
                null,
                null,
                composer,
                0,
                3120,
                55290,
            )
        }
    }
}
