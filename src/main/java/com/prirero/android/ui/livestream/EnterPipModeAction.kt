package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.util.Rational
import android.app.Activity as PipActivity

internal class EnterPipModeAction(
    private val fragment: LiveStreamComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity.also { activity ->
            if (activity is PipActivity) {
                activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(16, 9))
                        .build()
                )
            }
        }
    }
}
