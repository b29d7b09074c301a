package com.prirero.android.ui.livestream

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import o.CancelAction
import shared.LiveStreamScreenState

internal class OnBackPressedAction(
    private val scope: LiveStreamScreenState,
    private val fragment: LiveStreamComposeFragment,
    private val cancelAction: CancelAction?,
    private val onFinish: () -> Unit,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        if (scope.isActive.get()) {
            scope.isActive.set(false)
        } else {
            if (fragment.viewModel.isStreaming()) {
                cancelAction?.cancel()
            } else {
                cancelAction?.cancel()
                onFinish()
            }
        }

        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }
}
