package o

import android.view.View
import androidx.core.view.doOnLayout

/** Hands a view's laid-out height to a listener, at once when the view has been laid out, else after its layout. */
object PaddingHelper {

    interface PaddingListener {
        fun onPadding(fullHeight: Int)
    }

    @JvmStatic
    fun setPadding(view: View, listener: PaddingListener) {
        view.doOnLayout { listener.onPadding(it.height) }
    }
}
