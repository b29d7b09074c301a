/*
 * Supplies the host activity's default view-model factory as a lambda.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class SpotManMenuActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> Factory {

    override fun invoke(): Factory {
        // Throws IllegalStateException when the fragment has no attached activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
