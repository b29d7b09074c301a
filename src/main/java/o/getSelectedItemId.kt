/*
 * Turns a Uri into a string key for requireListAdapter.
 */
package o

import android.content.ContentResolver
import android.net.Uri

class getSelectedItemId : requireListAdapter {
    override fun RemoteActionCompatParcelizer(data: Any, options: setRowCount): String {
        val uri = data as Uri

        // Only android.resource URIs get a suffix derived from the current resources
        // configuration, so the same resource yields different keys under different
        // configurations.
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> "$uri-${`LifecycleController$$ExternalSyntheticLambda0`.AudioAttributesCompatParcelizer(options.read.resources.configuration)}"
            else -> uri.toString()
        }
    }
}
