/*
 * Toggles a TextView's visibility around an animation. When showing, it becomes VISIBLE as the
 * animation starts so the animation can be seen. When hiding, it becomes GONE and loses its click
 * listener only once the animation ends.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class VisibilityAnimatorListener : AnimatorListenerAdapter {

    private val textView: TextView
    private val visible: Boolean

    internal constructor(visible: Boolean, textView: TextView) : super() {
        this.visible = visible
        this.textView = textView
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (visible) {
            textView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!visible) {
            textView.visibility = View.GONE
            textView.setOnClickListener(null)
        }
    }
}
