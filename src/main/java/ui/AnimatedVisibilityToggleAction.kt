/*
 * Turns a key event into a visibility toggle that keeps at most one open slide transition in
 * writeHolder. Each call records the event's active flag and then launches coroutines on the given
 * scope. A pending transition is closed by emitting a read wrapper for it before the holder is
 * cleared or refilled.
 */
package ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Stores the new state; when it is set, starts the first block and replaces the pending
 * transition with a new one, otherwise only ends the pending transition.
 */
internal class AnimatedVisibilityToggleAction(
    private val scope: CoroutineScope,
    private val visible: ItemsHolder<Boolean>,
    private val composeRoot: ComposeRootInScrollableContainer,
    private val clickSemantics: ItemsHolder<ClickSemanticsAction>,
    private val writeHolder: ItemsHolder<SlideModifierTransitionWrite>,
    private val reader: Events.Sink?,
) : (KeyEvent) -> Unit {
    override fun invoke(keyEvent: KeyEvent) {
        AnimatedVisibilityState.store(visible, keyEvent.isActive())
        if (AnimatedVisibilityState.load(visible)) {
            // UNDISPATCHED runs this block on the calling thread until its first suspension, so it
            // begins before the next launch is made.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = AnimatedVisibilityFirstBlock(composeRoot, clickSemantics))
            scope.launch {
                val currentPending = writeHolder.get()
                // When reader is null, the holder is still cleared and refilled; only the events
                // are skipped.
                if (currentPending != null) {
                    reader?.emit(SlideModifierTransitionRead(currentPending))
                    writeHolder.set(null)
                }
                val newTransition = SlideModifierTransitionWrite()
                reader?.emit(newTransition)
                writeHolder.set(newTransition)
            }
        } else {
            // With the flag off, no new transition is opened, so the holder ends empty.
            scope.launch {
                val currentPending = writeHolder.get()
                if (currentPending != null) {
                    reader?.emit(SlideModifierTransitionRead(currentPending))
                    writeHolder.set(null)
                }
            }
        }
    }
}
