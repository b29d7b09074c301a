/*
 * Lifecycle observer that acts only in onResume. There it calls onStreamReady when the UI state's
 * fullScreen flag is set and the view model's current state is an ErrorState that has not been
 * dismissed.
 */
package com.prirero.android.ui.livestream

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import livestream.LivestreamUiState
import shared.StreamState.ErrorState

internal class LiveStreamLifecycleObserver(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LivestreamUiState,
    private val onStreamReady: () -> Unit,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        val isInPip = scope.fullScreen
        val state = fragment.viewModel.state.value
        // True only for an ErrorState whose dismissed flag is false. Every other state type gives
        // false.
        val hasValidStream = state is ErrorState && !state.dismissed
        if (isInPip && hasValidStream) onStreamReady()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
