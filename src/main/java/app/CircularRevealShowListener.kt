package app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the view as its circular reveal starts, so the growing circle is drawn. */
class CircularRevealShowListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
