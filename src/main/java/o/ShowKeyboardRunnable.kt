/*
 * When run, asks the input method service to show the soft keyboard for one view, using the
 * implicit flag.
 */
package o

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Requests the soft keyboard for the passed view.
 */
class ShowKeyboardRunnable(private val view: View) :
    Runnable {
    override fun run() {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
