package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory as StyleMergeListener

class SpotManMenuActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> StyleMergeListener {

    override fun invoke(): StyleMergeListener {
        // Activity factory, matching the activity store; throws when detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
