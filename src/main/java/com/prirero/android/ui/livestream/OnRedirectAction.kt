/*
 * Navigates to the to_custom_tab destination and passes the Uri in a bundle under the key
 * ChromeCustomTabsNavigator.URI_KEY.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.prirero.holcim19.R
import androidx.core.os.bundleOf

internal class OnRedirectAction(
    private val fragment: LiveStreamComposeFragment,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.to_custom_tab,
            bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri),
            null,
            null,
        )
    }
}
