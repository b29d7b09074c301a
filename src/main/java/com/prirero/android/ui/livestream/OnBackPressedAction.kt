/*
 * Back handler. If the subtitles sheet is showing, it only closes the sheet. Otherwise it hides
 * the keyboard, and it calls onFinish only when the view model reports no active stream.
 */
package com.prirero.android.ui.livestream

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.compose.ui.platform.SoftwareKeyboardController
import livestream.LivestreamUiState

internal class OnBackPressedAction(
    private val scope: LivestreamUiState,
    private val fragment: LiveStreamComposeFragment,
    private val cancelAction: SoftwareKeyboardController?,
    private val onFinish: () -> Unit,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        if (scope.showSubtitlesSheet) {
            scope.showSubtitlesSheet = false
        } else {
            if (fragment.viewModel.isStreaming()) {
                cancelAction?.hide()
            } else {
                cancelAction?.hide()
                onFinish()
            }
        }

        // Runs on every path, including the subtitles-sheet one, so each back press resets the
        // activity to portrait.
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }
}
