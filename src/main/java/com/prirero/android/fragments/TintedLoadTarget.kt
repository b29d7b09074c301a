package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import app.ImageLoader

class TintedLoadTarget(
    private val tint: Int,
    private val owner: SwipeActionCallback
) : ImageLoader.LoadListener() {
    override fun onLoadingComplete(it: Drawable?) {
        super.onLoadingComplete(it)
        // A null drawable skips tinting but still sets swipeLeftIcon to null.
        it?.setTint(tint)
        owner.swipeLeftIcon = it
    }
}
