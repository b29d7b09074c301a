/*
 * Finishes the fragment's activity and removes its task, and does nothing when the fragment is
 * detached.
 */
package com.prirero.android.ui.livestream

internal class OnFinishAction(
    private val fragment: LiveStreamComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finishAndRemoveTask()
    }
}
