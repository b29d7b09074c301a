/*
 * Composable wrapper that passes the fragment's view model, the shared UI state and the action
 * callbacks to LiveStreamScreen.renderScreen. It holds no state of its own, and each callback is
 * handed on unchanged.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.compose.runtime.Composable
import o.LiveStreamScreen
import livestream.LivestreamUiState

internal class LiveStreamContent(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LivestreamUiState,
    private val onEnterPipMode: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val onFinish: () -> Unit,
    private val onRedirect: (Uri) -> Unit,
    private val onAppUrl: (String) -> Unit,
    private val onThirdPartyButtonClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Callbacks are renamed on the way in: onEnterPipMode becomes onExpand, onBackPressed
        // becomes onPrimaryAction, onFinish becomes onLeave, and the third-party button handler
        // becomes onReady.
        LiveStreamScreen.renderScreen(
            viewModel = fragment.viewModel,
            state = scope,
            onExpand = onEnterPipMode,
            onPrimaryAction = onBackPressed,
            onLeave = onFinish,
            onOpenUri = onRedirect,
            onOpenLink = onAppUrl,
            onReady = onThirdPartyButtonClick
        )
    }
}
