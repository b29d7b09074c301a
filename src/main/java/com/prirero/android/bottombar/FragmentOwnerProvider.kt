/*
 * Wraps a fragment as a no-argument function that returns it untyped.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment

class FragmentOwnerProvider  ( private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment
    }
}
