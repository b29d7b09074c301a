/*
 * Switches the fragment's host activity into picture-in-picture mode with a fixed 16:9 aspect
 * ratio. Nothing happens if the fragment has no activity attached.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.util.Rational
import android.app.Activity

internal class EnterPipModeAction(
    private val fragment: LiveStreamComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity.also { activity ->
            if (activity is Activity) {
                activity.enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(16, 9))
                        .build()
                )
            }
        }
    }
}
