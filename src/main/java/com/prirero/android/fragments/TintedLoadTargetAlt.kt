package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import app.ImageLoader

class TintedLoadTargetAlt(
    private val tint: Int,
    private val owner: BlocksListNavFragment.DrawableHolder
) : ImageLoader.LoadListener() {
    override fun onLoadingComplete(it: Drawable?) {
        super.onLoadingComplete(it)
        // A null drawable skips tinting but still sets loadedDrawableAlt to null.
        it?.setTint(tint)
        owner.loadedDrawableAlt = it
    }
}
