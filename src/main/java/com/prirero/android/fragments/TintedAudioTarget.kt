package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import app.ImageLoader

class TintedAudioTarget internal constructor(
    private val tint: Int,
    private val target: ListNavFragment.ReadTarget
) : ImageLoader.DrawableTarget() {

    /**
     * A null resource skips tinting but is still assigned, replacing any earlier icon.
     */
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        resource?.setTint(tint)
        target.iconDrawable = resource
    }

}
