package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

/**
 * Default owner producer for `by viewModels()`: the fragment itself.
 */
class ViewModelsDefaultOwner(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, never a new owner.
     */
    override fun invoke(): Fragment = fragment
}
