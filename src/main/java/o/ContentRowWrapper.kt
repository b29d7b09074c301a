package o

import androidx.compose.runtime.Composer

/**
 * Re-runs the sorting row with the captured arguments.
 */
class ContentRowWrapper(
    private val scope: QnAState,
    private val message: Boolean,
    private val changed: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(composer: Any?, changedFlags: Any?) {
        // Uses the captured flags with bit 0 set and ignores the changedFlags passed in.
        Error.sortingRow(scope, message, composer as Composer, changed or 1)
    }
}
