package app

import android.view.View

/**
 * The actions run on a view that ViewOwnerTask hands over; none are added, and handle does nothing.
 */
object ViewActions {
    val actions = mutableListOf<(View) -> Unit>()

    fun handle(view: View) = actions.forEach { it(view) }
}
