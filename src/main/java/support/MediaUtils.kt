package support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Media type checks and the fragment that holds a view. */
object MediaUtils {

    /** The fragment whose view holds [view]; throws when the view is in none. */
    @JvmStatic
    fun fragmentOf(view: View): Fragment = FragmentManager.findFragment(view)

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
}
