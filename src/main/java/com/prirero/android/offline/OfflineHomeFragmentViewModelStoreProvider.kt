package com.prirero.android.offline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OfflineHomeFragmentViewModelStoreProvider(private val owner: () -> Any) : () -> ViewModelStore {
    /**
     * Throws ClassCastException if the supplied owner is not a ViewModelStoreOwner.
     */
    override operator fun invoke(): ViewModelStore = (owner() as ViewModelStoreOwner).viewModelStore
}
