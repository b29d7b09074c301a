package com.prirero.android.ui.livestream

import shared.EffectHandle

internal class ObserverRemover(
    private val fragment: LiveStreamComposeFragment,
    private val observer: LiveStreamLifecycleObserver,
) : EffectHandle {
    override fun dispose() {
        fragment.lifecycle.removeObserver(observer)
    }
}
