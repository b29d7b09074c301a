/*
 * Renders two sort options as clickable texts whose styling depends on the contrast helper's
 * appearance. A tap writes a new value into the scope's sorting state and then clears the shared
 * flag, through handlers remembered per scope and flag. Label colors are read from that same
 * sorting state whenever this content is composed, so the highlight follows the current sort.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import common.ViewUtils.Localizer
import common.ThemeColors
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.MutableState

/**
 * Content of the sorting row: the "newest" and "upvotes" options.
 */
class SortingRowContent(
    private val contrastHelper: ContrastModeHelper,
    private val colors: ThemeColors,
    private val scope: QnAState,
    private val flag: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(rowScope: ColumnScope) {
        // run only groups the two option blocks; its result is discarded.
        run {
            // composition trace event (Questions.kt:311)
            val newestLabel = Localizer.getInstance().translate("qna.sort_options.newest")
            // Both options get at least 100dp width and 12dp padding. In Dark appearance the
            // background is the contrast rules' Background1.
            val newestModifier = Modifier.widthIn(min = Dp(100.0f))
                .background(
                    if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        Color(
                            contrastHelper.colorFor(ContrastModeColor.Background1)
                        )
                    else colors.backgroundColors[0],
                    RectangleShape
                )
                .padding(Dp(12.0f))
            // remembered click handler, recreated when the scope or the flag change
            // The handler for the newest label sets TimeAscending and clears the flag.
            val onNewest = remember(scope, flag) { SortOldestRowAction(scope, flag) }
            // Because clickable comes after padding, only the area inside the 12dp inset reacts to
            // taps, while the background also fills the inset.
            val newestClickable = newestModifier.clickable(onClick = onNewest)
            val newestFontSize = 12.0f.sp
            // Example: with Upvotes this label uses textColors[0] and the upvotes label uses
            // selectedTextColor; with either time sorting the colors swap, so exactly one label is
            // highlighted.
            val newestColor =
                if (scope.sortingState.value == QnASorting.Upvotes)
                    colors.textColors[0]
                else colors.selectedTextColor
            // Positional arguments fill Text's text, modifier, color and fontSize in that order.
            Text(
                newestLabel, newestClickable, newestColor, newestFontSize,
                fontWeight = FontWeight.Medium,
            )

            val upvotesFontSize = 12.0f.sp
            val upvotesLabel = Localizer.getInstance().translate("qna.sort_options.upvotes")
            // Built from a fresh Modifier with the same width, background and padding rules as the
            // newest option, so the two stay alike only while both chains are edited together.
            val upvotesModifier = Modifier.widthIn(min = Dp(100.0f))
                .background(
                    if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark)
                        Color(
                            contrastHelper.colorFor(ContrastModeColor.Background1)
                        )
                    else colors.backgroundColors[0],
                    RectangleShape
                )
                .padding(Dp(12.0f))
            // The upvotes label holds its own remembered handler, as the newest label does.
            val onUpvotes = remember(scope, flag) { SortUpvotesRowAction(scope, flag) }
            // The tap area again excludes the padding; the handler writes Upvotes before clearing
            // the flag.
            val upvotesClickable = upvotesModifier.clickable(onClick = onUpvotes)
            val upvotesColor =
                if (scope.sortingState.value == QnASorting.Upvotes)
                    colors.selectedTextColor
                else colors.textColors[0]
            // Same weight and size as the newest label.
            Text(
                upvotesLabel, upvotesClickable, upvotesColor, upvotesFontSize,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
