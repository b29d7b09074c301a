package com.prirero.android.ui.livestream

import shared.EffectHandle
import shared.Effects
import shared.LiveStreamScreenState

internal class LiveStreamObserverAttacher(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LiveStreamScreenState,
    private val onStreamReady: () -> Unit,
) : (Effects.DisposeScope) -> EffectHandle {
    override fun invoke(effectScope: Effects.DisposeScope): EffectHandle {
        val lifecycleObserver = LiveStreamLifecycleObserver(fragment, scope, onStreamReady)
        fragment.lifecycle.addObserver(lifecycleObserver)

        return ObserverRemover(fragment, lifecycleObserver)
    }
}
