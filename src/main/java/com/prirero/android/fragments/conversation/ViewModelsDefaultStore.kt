package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store producer for `by viewModels()`: the view-model store of the owner
 * produced by [owner].
 */
class ViewModelsDefaultStore(
    private val owner: () -> ViewModelStoreOwner
) : () -> Any {
    /**
     * Calls the owner producer on each invocation, so the store resolves lazily.
     */
    override fun invoke(): Any = owner().viewModelStore
}
