/*
 * Adapts a plain callback to an OnBackPressedCallback handler, ignoring the callback object it
 * receives.
 */
package com.prirero.android.ui.livestream

import androidx.activity.OnBackPressedCallback

internal class WriteCallbackLambda(
    private val callback: () -> Unit,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(handle: OnBackPressedCallback) {
        callback()
    }
}
