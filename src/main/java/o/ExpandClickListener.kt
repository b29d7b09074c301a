/*
 * Click listener that ignores the clicked view and toggles the card it was given.
 */
package o

import android.view.View

class ExpandClickListener(private val view: QuestionCardView) : View.OnClickListener {
    override fun onClick(view: View) = QuestionCardView.toggle(this.view)
}
