/*
 * Each call returns a ViewModel factory from whatever owner the producer yields at that moment.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
        private val ownerProducer : () -> Any?, private val fragment : Fragment) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // If the owner is null or has no default factory, the fragment's own default factory is
        // used.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
