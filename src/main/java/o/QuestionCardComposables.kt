/*
 * Renders a highlighted livestream question inside a Material card whose colour, shape and
 * elevation come from the theme and the compact flag. The card colour depends on whether the
 * question has a pid. In compact mode a close button overlays the top-end corner and calls
 * onClick. The question row itself is delegated to Questions.QuestionRow.
 */
package o

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question
import androidx.compose.ui.Modifier
import common.LocalThemeColors
import common.Questions
import common.ThemeColors

class QuestionCardComposables {

    companion object {

        /**
         * Draws the highlighted question card: the question row (common.Questions.QuestionRow)
         * on the card colour and, when compact, a close button.
         */
        @JvmStatic
        @Composable
        fun HighlightedQuestionCard(
            modifier: Modifier = Modifier.fillMaxWidth(),
            isCompact: Boolean = false,
            question: Question?,
            onSmallListVote: Boolean,
            backgroundColor: String,
            allowVoting: Boolean,
            isLive: Boolean,
            onUpvote: (String) -> Unit,
            onCancelUpvote: ((String) -> Unit)?,
            onClick: () -> Unit = { },
        ) {
            val resolvedModifier = modifier
            val compact = isCompact
            val resolvedOnClick = onClick
            // Composition tracing marker (Questions.kt:393)
            val resourceDropped = LocalThemeColors.current as ThemeColors
            // A missing question, or a question whose pid is null, takes the second theme colour;
            // only a question with a pid gets the first.
            val resourceData: Color = if (question?.pid == null) {
                resourceDropped.backgroundColors[1]
            } else {
                resourceDropped.backgroundColors[0]
            }

            // Compact cards use the theme's small shape, full-size cards the medium one.
            val paddingStart: Shape
            if (compact) {
                paddingStart = MaterialTheme.shapes.small
            } else {
                paddingStart = MaterialTheme.shapes.medium
            }
            var paddingHorizontal = 8.0f.dp
            var background: Color = Color.Unspecified
            // Arguments map by position to Card's modifier, shape, background colour, content
            // colour (Unspecified), border (none) and elevation (8 dp).
            Card(resolvedModifier, paddingStart, resourceData, background, null, paddingHorizontal) {
                // Composition tracing marker (Questions.kt:421)
                Box(Modifier.fillMaxWidth()) {
                    // Without a question only the close button can be drawn.
                    if (question != null) {
                        val cardColor = Color.Unspecified
                        Questions.QuestionRow(question, onSmallListVote, true, backgroundColor, Modifier, cardColor, allowVoting, isLive,
                            onUpvote, onCancelUpvote, compact)
                    }
                    if (compact) {
                        // The close button sits in the Box's top-end corner and is declared after
                        // the row, so the Box draws it on top.
                        IconButton(
                            resolvedOnClick,
                            Modifier.align(Alignment.TopEnd),
                        ) {
                            // CloseIconContent returns a composable that is invoked at once with
                            // the same theme colours.
                            CloseIconContent(resourceDropped)()
                        }
                    }
                }
            }
        }
    }
}
