/*
 * Refresh callback: when the holder's text is empty, the view model's content is cleared;
 * otherwise that text is saved with the flag true.
 */
package com.prirero.android.homefeed

class BlocksListEditAction(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : () -> Unit {
    override fun invoke() {
        // A non-String state value throws ClassCastException here.
        when ((holder.state.value as String).length) {
            0 -> fragment.viewModel.clearContent()
            else -> fragment.viewModel.saveContent(holder.state.value as String, true)
        }
    }
}
