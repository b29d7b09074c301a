package com.prirero.android.spotmanmenu

/**
 * Returns at once without suspending, giving mutate an empty block.
 */
suspend fun noOpAction() {
    // No Op
}
