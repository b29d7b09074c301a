package com.prirero.android.offline

import o.ModelStore
import o.ModelStoreOwner

class OfflineHomeFragmentViewModelStoreProvider(private val owner: () -> Any) : () -> ModelStore {
    /**
     * Throws ClassCastException if the supplied owner is not a ModelStoreOwner.
     */
    override operator fun invoke(): ModelStore = (owner() as ModelStoreOwner).viewModelStore
}
