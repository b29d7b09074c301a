/*
 * Renders a question card inside a column, sliding it in from above and out when hidden, and
 * showing it only while the shared visibility state is true and a question is present. It derives
 * the card's key, highlight flag, selection state and a dismiss callback from the optional UI
 * state, then passes them to HighlightedQuestionCard.
 */
package livestream

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.prirero.android.ui.livestream.model.Question
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

object QuestionCardComposables : QuestionCardSource {
    // Shows the highlighted question card while the scope is visible and a question is set.
    @JvmStatic
    @Composable
    fun TransitionItem(
        modifier: Modifier,
        scope: QuestionStateContext,
        value: QuestionUiState?,
        onQuestionEvent: (String) -> Unit,
        layoutScope: ColumnScope,
        onSecondaryQuestionEvent: ((String) -> Unit)?,
        enabled: Boolean
    ) {
        // A null value or a null question keeps the card hidden, whatever the scope's visibility.
        val question: Question? = value?.question

        layoutScope.AnimatedVisibility(
            visible = scope.visibility.value && question != null,
            modifier = modifier,
            enter = slideInVertically { height: Int -> -height },
            exit = slideOutVertically()
        ) {
            val cardModifier = Modifier.padding(16.0f.dp).fillMaxWidth()
            // With no state, the key falls back to an empty string and the card is not
            // highlighted.
            val key = value?.key ?: ""
            val highlighted = value?.highlighted ?: false
            // The card is selected only when the question has an id and the selected collection
            // contains it; any null along the way gives false.
            val isSelected = question?.id?.let { id -> value?.selected?.contains(id) } ?: false
            // Keyed on scope, the same dismiss lambda is kept across recompositions and rebuilt
            // only when the scope changes.
            val onDismiss = remember(scope) { { scope.dismissRankingTooltip() } }
            o.QuestionCardComposables.HighlightedQuestionCard(
                cardModifier,
                true,
                question,
                isSelected,
                key,
                enabled,
                highlighted,
                onQuestionEvent,
                onSecondaryQuestionEvent,
                onDismiss
            )
        }
    }
}
