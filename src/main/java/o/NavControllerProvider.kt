package o

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The navigation controller that holds a view, and the arguments of the custom tab screen. */
object NavControllerProvider {

    @JvmStatic
    fun find(view: View): NavController = Navigation.findNavController(view)

    @JvmStatic
    fun findNavController(view: View): NavController = find(view)

    /** The arguments that open [url] in the custom tab. */
    @JvmStatic
    fun urlArgs(url: String): Bundle = bundleOf("ChromeCustomTabsNavigator.URI_KEY" to Uri.parse(url))
}
