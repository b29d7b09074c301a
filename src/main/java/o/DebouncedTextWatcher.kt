package o

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches [editText] and hands its text to [onText] once it has stayed unchanged for [delayMillis];
 * each change restarts the wait. The watcher is returned so that the caller can remove it.
 */
fun debouncedTextWatcher(editText: EditText, delayMillis: Long, onText: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        private val pending = Runnable { onText(editText.text.toString()) }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            editText.removeCallbacks(pending)
            editText.postDelayed(pending, delayMillis)
        }
    }
    editText.addTextChangedListener(watcher)
    return watcher
}
