/*
 * Effect body for a DisposableEffect. Each run builds a new LiveStreamLifecycleObserver, registers
 * it on the fragment's lifecycle, and returns an ObserverRemover bound to that same observer.
 */
package com.prirero.android.ui.livestream

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import livestream.LivestreamUiState

internal class LiveStreamObserverAttacher(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LivestreamUiState,
    private val onStreamReady: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = LiveStreamLifecycleObserver(fragment, scope, onStreamReady)
        fragment.lifecycle.addObserver(lifecycleObserver)

        // The returned handle unregisters this observer on dispose, so reruns of the effect do not
        // stack observers.
        return ObserverRemover(fragment, lifecycleObserver)
    }
}
