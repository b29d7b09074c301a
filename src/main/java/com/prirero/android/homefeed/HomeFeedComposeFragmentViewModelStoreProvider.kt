package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore as ModelStore
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

class HomeFeedComposeFragmentViewModelStoreProvider(
    private val ownerProvider: Function0<*>
) : Function0<ModelStore> {
    /**
     * The owner is fetched on each call; a non-StoreOwner throws ClassCastException.
     */
    override fun invoke(): ModelStore = (ownerProvider() as StoreOwner).viewModelStore
}
