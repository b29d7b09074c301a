/*
 * Image-load target that tints the loaded drawable and installs it as the swipe callback's right
 * icon.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import app.ImageLoader

class TintedAudioTarget internal constructor(
    private val tint: Int,
    private val target: ListNavFragment.SwipeCallback
) : ImageLoader.DrawableTarget() {

    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        // A null drawable skips tinting, yet the right icon is still replaced with null.
        resource?.setTint(tint)
        target.rightIcon = resource
    }

}
