package support

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

/** The activity of a view, and delayed work on a view. */
object ViewUtils {

    @JvmStatic
    fun activityOf(view: View): FragmentActivity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) return context
            context = context.baseContext
        }
        return null
    }

    /** Runs [action] on the view's thread after [delayMillis], unless the view is gone by then. */
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed({ if (view.isAttachedToWindow) action() }, delayMillis)
    }
}
