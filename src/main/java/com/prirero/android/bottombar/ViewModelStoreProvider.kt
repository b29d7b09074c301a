/*
 * Each call returns the ViewModelStore of the owner that the producer currently yields.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider (private val function : () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The producer must return a ViewModelStoreOwner; anything else, including null, makes the
        // cast throw.
        return (function() as ViewModelStoreOwner).viewModelStore
    }
}
