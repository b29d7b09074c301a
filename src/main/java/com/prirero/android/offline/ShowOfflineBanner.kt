package com.prirero.android.offline

import o.AnimatedInt

/**
 * Sets the banner visible; OfflineDialogHide later clears it after refreshing.
 */
internal class ShowOfflineBanner(private val visible: AnimatedInt<Boolean>) : () -> Unit {
    override fun invoke() {
        OfflineDialogState.setVisible(visible, true)
    }
}
