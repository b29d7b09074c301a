/*
 * Lays out one list item: the sorting row for the captured state and flag, followed by a divider
 * tinted with the second background color.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import common.ThemeColors
import composables.QuestionSortingRow

internal class QuestionListContent(
    private val scope: QnAState,
    private val message: Boolean,
    private val content: ThemeColors
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // composition trace event (Questions.kt:157)
        QuestionSortingRow(scope, message)
        // Index 1 requires backgroundColors to hold at least two entries.
        Divider(
            color = content.backgroundColors[1],
        )
    }
}
