/*
 * A cancel action that releases the handle of the wrapped SavedState.
 */
package o

class SavedStateCancelAction(
    private val savedState: SavedState
) : CancelAction {

    override fun cancel() {
        savedState.handle.release()
    }
}
