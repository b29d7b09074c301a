/*
 * Returns the same wrapped fragment on every call, acting as an owner producer.
 */
package com.prirero.android.ui.livestream

import androidx.fragment.app.Fragment

class SpecialViewModelsDefaultOwner(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
