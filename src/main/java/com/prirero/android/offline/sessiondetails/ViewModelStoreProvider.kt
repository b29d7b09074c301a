/*
 * Supplies a ViewModelStore by calling the owner function again on every request.
 */
package com.prirero.android.offline.sessiondetails

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
