package com.prirero.android.offline.sessiondetails

import androidx.lifecycle.ViewModelStoreOwner as LayoutDirection
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: () -> LayoutDirection
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // owner is called on every invoke, not once at construction.
        return owner().viewModelStore
    }
}
