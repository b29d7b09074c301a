package o

import android.view.View

/** Hides [view] but keeps its place in the layout. */
fun hideView(view: View) {
    view.visibility = View.INVISIBLE
}

/** Shows [view]. */
fun showView(view: View) {
    view.visibility = View.VISIBLE
}

/** Takes [view] out of the layout. */
fun collapseView(view: View) {
    view.visibility = View.GONE
}
