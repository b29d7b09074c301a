package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.compose.runtime.Composable
import o.LiveStreamScreen
import shared.LiveStreamScreenState

internal class LiveStreamContent(
    private val fragment: LiveStreamComposeFragment,
    private val scope: LiveStreamScreenState,
    private val onEnterPipMode: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val onFinish: () -> Unit,
    private val onRedirect: (Uri) -> Unit,
    private val onAppUrl: (String) -> Unit,
    private val onThirdPartyButtonClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        LiveStreamScreen(
            viewModel = fragment.viewModel,
            scope = scope,
            onEnterPip = onEnterPipMode,
            onBackPressed = onBackPressed,
            onFinish = onFinish,
            onRedirect = onRedirect,
            onAppUrl = onAppUrl,
            onThirdPartyPlayerButtonClick = onThirdPartyButtonClick
        )
    }
}
