package com.prirero.android.ui.livestream

import androidx.lifecycle.DefaultLifecycleObserver as LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import livestream.LivestreamUiState as LiveStreamScreenState
import shared.StreamState.ErrorState

internal class LiveStreamLifecycleObserver(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LiveStreamScreenState,
    private val onStreamReady: () -> Unit,
) : LifecycleCallbacks {

    override fun onCreate(owner: LifecycleHost) {
    }

    override fun onStart(owner: LifecycleHost) {
    }

    override fun onResume(owner: LifecycleHost) {
        val isInPip = scope.fullScreen
        val state = fragment.viewModel.state.value
        val hasValidStream = state is ErrorState && !state.dismissed
        if (isInPip && hasValidStream) onStreamReady()
    }

    override fun onPause(owner: LifecycleHost) {
    }

    override fun onStop(owner: LifecycleHost) {
    }

    override fun onDestroy(owner: LifecycleHost) {
    }
}
