package com.prirero.android.fragments

import androidx.fragment.app.Fragment

/**
 * Holds the fragment whose menu item MenuRefreshCallback refreshes.
 */
class NavFragmentListener(private val fragment: Fragment) {
    fun getFragment(): Fragment = fragment
}
