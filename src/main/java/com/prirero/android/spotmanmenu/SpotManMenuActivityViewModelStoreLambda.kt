/*
 * Returns the host activity's view-model store as a lambda.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SpotManMenuActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws if called before the fragment attaches.
        return fragment.requireActivity().viewModelStore
    }

}
