package app

import android.view.View
import androidx.core.view.doOnLayout

/** Runs code that needs a view's width once the view has been laid out (at once if it already is). */
object ViewSizeHelper {
    @JvmStatic
    fun doOnWidth(view: View, action: (Int) -> Unit) {
        view.doOnLayout { action(it.width) }
    }
}
