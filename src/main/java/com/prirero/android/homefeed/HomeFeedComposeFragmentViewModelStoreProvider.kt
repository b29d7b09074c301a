package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFeedComposeFragmentViewModelStoreProvider(
    private val ownerProvider: Function0<*>
) : Function0<ViewModelStore> {
    /**
     * The owner is fetched on each call; a non-ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
}
