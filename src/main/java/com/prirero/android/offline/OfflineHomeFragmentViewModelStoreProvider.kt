package com.prirero.android.offline

import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner

class OfflineHomeFragmentViewModelStoreProvider(private val owner: () -> Any) : () -> ModelStore {
    /**
     * Throws ClassCastException if the supplied owner is not a ModelStoreOwner.
     */
    override operator fun invoke(): ModelStore = (owner() as ModelStoreOwner).viewModelStore
}
