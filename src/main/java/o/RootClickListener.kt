package o

import android.view.View

class RootClickListener(private val view: QuestionCardView) : View.OnClickListener {
    /** A click anywhere on the card resets it to its expanded default. */
    override fun onClick(view: View) = QuestionCardView.reset(this.view)
}
