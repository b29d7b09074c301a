package o

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Runs the tap targets of a toolbar item, in order, as actions of [fragment]. A target that fails
 * is logged and the next one still runs.
 */
open class ToolbarClickListener(private val targets: List<String>, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        for (target in targets) {
            try {
                ActionBuilder.fromUrl(target).build().execute(fragment)
            } catch (e: Exception) {
                LogFacade.error("Unable to execute toolbar action $target", e)
            }
        }
    }
}
