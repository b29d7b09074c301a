package o

import android.text.TextWatcher
import android.widget.EditText

/** The conversation screen's name for [addThrottledTextWatcher] on [editText]. */
@Suppress("DEPRECATION")
fun debouncedTextWatcher(editText: EditText, delayMillis: Long, onText: (String) -> Unit): TextWatcher =
    editText.addThrottledTextWatcher(delayMillis, onText)
