package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as UiModifier
import common.ViewUtils.Localizer as Translations
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingKt as PaddingModifiers

/**
 * Content of the sorting row: the "newest" and "upvotes" options.
 */
class SortingRowContent(
    private val contrastHelper: ContrastModeHelper,
    private val colors: QnAColors,
    private val scope: QnAState,
    private val flag: MutableState<Boolean>
) : (Any, Any?, Any?) -> Unit {
    override fun invoke(rowScope: Any, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Reuses the previous output only when bits 0 and 6 of the flags are clear, bit 4 is set,
        // and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TraceHooks.tracer
            if (tracer != null && tracer.isTracing()) {
                // composition trace event (Questions.kt:311)
            }
            val newestLabel = Translations.getInstance().translate("qna.sort_options.newest")
            // Both options get at least 100dp width and 12dp padding. In Dark appearance the
            // contrast color's int is shifted into the high 32 bits.
            val newestModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    SizeModifiers.widthIn(UiModifier, Dp(100.0f), 0.0f, 2),
                    if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        ColorValues.of(
                            ContrastModeHelper.colorFor(contrastHelper, ContrastModeColor.Background1, 0, 2, null)
                                .toLong() shl 32
                        )
                    else colors.backgroundColors[0].color,
                    ShapeValues.rectangle()
                ),
                Dp(12.0f)
            )
            // remembered click handler, recreated when the scope or the flag change
            composer.startReplaceableGroup(511388516)
            // Both changed() calls run on every pass, before the check, so the reads happen in the
            // same order on each composition.
            val scopeChanged = composer.changed(scope)
            val flagChanged = composer.changed(flag)
            var onNewest = composer.rememberedValue()
            // The empty sentinel means nothing is stored yet, as on the first composition.
            if ((scopeChanged or flagChanged) || onNewest === Composer.Empty) {
                // The handler for the newest label sets TimeAscending and clears the flag.
                onNewest = SortOldestRowAction(scope, flag)
                composer.updateRememberedValue(onNewest)
            }
            composer.endReplaceableGroup()
            val newestClickable = ClickModifiers.clickable(newestModifier, false, null, null, onNewest as () -> Unit, 7)
            // Packs the raw bits of 12.0f low and 1 high, so 0x41400000 becomes 0x141400000.
            val newestFontSize = TextUnits.of((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            // The newest label shows the selected color for every sort except Upvotes.
            val newestColor =
                if ((scope.sortingState as ObservableValue<*>).current() as QnASorting == QnASorting.Upvotes)
                    colors.textColors[0].color
                else colors.selectedTextColor
            TextComposable.text(
                newestLabel, newestClickable, newestColor, newestFontSize, null,
                FontWeights.medium(), null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 199680, 0, 65488
            )

            val upvotesFontSize = TextUnits.of((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
            val upvotesLabel = Translations.getInstance().translate("qna.sort_options.upvotes")
            val upvotesModifier = PaddingModifiers.padding(
                BackgroundModifiers.background(
                    SizeModifiers.widthIn(UiModifier, Dp(100.0f), 0.0f, 2),
                    if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        ColorValues.of(
                            ContrastModeHelper.colorFor(contrastHelper, ContrastModeColor.Background1, 0, 2, null)
                                .toLong() shl 32
                        )
                    else colors.backgroundColors[0].color,
                    ShapeValues.rectangle()
                ),
                Dp(12.0f)
            )
            // This group uses the same key as the first one. The two groups run in sequence, each
            // holding its own remembered handler.
            composer.startReplaceableGroup(511388516)
            val scopeChangedUpvotes = composer.changed(scope)
            val flagChangedUpvotes = composer.changed(flag)
            var onUpvotes = composer.rememberedValue()
            if ((scopeChangedUpvotes or flagChangedUpvotes) || onUpvotes === Composer.Empty) {
                onUpvotes = SortUpvotesRowAction(scope, flag)
                composer.updateRememberedValue(onUpvotes)
            }
            composer.endReplaceableGroup()
            val upvotesClickable = ClickModifiers.clickable(upvotesModifier, false, null, null, onUpvotes as () -> Unit, 7)
            val upvotesColor =
                if ((scope.sortingState as ObservableValue<*>).current() as QnASorting == QnASorting.Upvotes)
                    colors.selectedTextColor
                else colors.textColors[0].color
            TextComposable.text(
                upvotesLabel, upvotesClickable, upvotesColor, upvotesFontSize, null,
                FontWeights.medium(), null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 199680, 0, 65488
            )
        }
    }
}
