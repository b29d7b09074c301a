/*
 * Opens the "uri" parameter through the fragment's nav controller on the custom-tab action,
 * passing the parsed Uri in the bundle. A missing parameter skips navigation.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.holcim19.R
import android.net.Uri
import androidx.core.os.bundleOf

class OpenExternalUriFunction : PrireRoFunction() {
    companion object {
        const val uriParameter = "uri"
    }

    override fun execute(fragment: Fragment) {
        var externalUri = parameters[uriParameter]
        // A value that is present but not a String fails the cast with ClassCastException.
        externalUri?.let {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.to_custom_tab,
                bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(externalUri as String)),
                null,
                null
            )
        }
    }
}
