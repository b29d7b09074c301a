package com.prirero.android.offline.sessiondetails

import o.LayoutDirection
import o.`SpannableExtensions_androidKt$setFontAttributes$1`

class ViewModelStoreProvider(
    private val owner: () -> LayoutDirection
) : () -> `SpannableExtensions_androidKt$setFontAttributes$1` {
    override fun invoke(): `SpannableExtensions_androidKt$setFontAttributes$1` {
        // owner is called on every invoke, not once at construction.
        return owner().viewModelStore
    }
}
