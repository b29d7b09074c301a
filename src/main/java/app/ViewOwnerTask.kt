package app

import android.view.View
import androidx.fragment.app.Fragment

// Hands the owner's view to ViewActions when run
class ViewOwnerTask(private val owner: Fragment) : Runnable {
    override fun run() {
        // The cast fails unless owner.view is a non-null View.
        ViewActions.handle(owner.view as View)
    }
}
