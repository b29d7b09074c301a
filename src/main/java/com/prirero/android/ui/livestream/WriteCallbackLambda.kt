package com.prirero.android.ui.livestream

import androidx.activity.OnBackPressedCallback as CallbackHandle

internal class WriteCallbackLambda(
    private val callback: () -> Unit,
) : (CallbackHandle) -> Unit {
    override fun invoke(handle: CallbackHandle) {
        callback()
    }
}
