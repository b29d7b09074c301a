/*
 * Dispose handle that removes the given observer from the fragment's lifecycle, undoing the
 * registration made by LiveStreamObserverAttacher.
 */
package com.prirero.android.ui.livestream

import androidx.compose.runtime.DisposableEffectResult

internal class ObserverRemover(
    private val fragment: LiveStreamComposeFragment,
    private val observer: LiveStreamLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        fragment.lifecycle.removeObserver(observer)
    }
}
