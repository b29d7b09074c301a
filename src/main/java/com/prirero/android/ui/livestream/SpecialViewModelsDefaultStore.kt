/*
 * Resolves a ViewModelStore lazily by calling the owner producer and reading its store. It throws
 * ClassCastException if the produced object is not a ViewModelStoreOwner.
 */
package com.prirero.android.ui.livestream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModelsDefaultStore(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val viewModelStore: ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
