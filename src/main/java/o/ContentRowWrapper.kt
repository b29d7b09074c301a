package o

import androidx.compose.runtime.Composable
import composables.QuestionSortingRow

/**
 * Re-runs the sorting row with the captured arguments.
 */
class ContentRowWrapper(
    private val scope: QnAState,
    private val message: Boolean,
) {

    @Composable
    operator fun invoke() {
        QuestionSortingRow(scope, message)
    }
}
