/*
 * Hands back the wrapped fragment, typed only as Any, on each call.
 */
package com.prirero.android.offline

import androidx.fragment.app.Fragment

class OfflineHomeFragmentViewModelsFragmentProvider(private val fragment: Fragment) : () -> Any {
    override operator fun invoke(): Any = fragment
}
