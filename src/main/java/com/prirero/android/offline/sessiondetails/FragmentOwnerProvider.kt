/*
 * Wraps one fragment as a function that returns it on every call.
 */
package com.prirero.android.offline.sessiondetails

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
