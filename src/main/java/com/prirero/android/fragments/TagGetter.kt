package com.prirero.android.fragments

import android.view.View

/** Returns the tag of the given view. */
internal object TagGetter : (View) -> Any? {
    /**
     * Returns null when no tag was set, so callers must handle null.
     */
    override fun invoke(v: View): Any? = v.tag
}
