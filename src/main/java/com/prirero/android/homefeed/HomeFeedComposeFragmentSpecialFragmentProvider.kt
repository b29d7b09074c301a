/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

class HomeFeedComposeFragmentSpecialFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
