package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore as ModelStore

class SpotManMenuActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ModelStore {

    override fun invoke(): ModelStore {
        // Activity store: the model outlives the fragment; throws when detached.
        return fragment.requireActivity().viewModelStore
    }

}
