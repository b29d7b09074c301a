/*
 * Navigation callback that moves the given fragment's nav controller up one level when invoked.
 */
package com.prirero.android.offline.sessiondetails

import androidx.navigation.fragment.findNavController

internal class SessionDetailsNavigateUp(
    private val fragment: SessionDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
