package com.prirero.android.ui.livestream

import shared.CallbackHandle

internal class WriteCallbackLambda(
    private val callback: () -> Unit,
) : (CallbackHandle) -> Unit {
    override fun invoke(handle: CallbackHandle) {
        callback()
    }
}
