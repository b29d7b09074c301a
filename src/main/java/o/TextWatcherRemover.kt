/*
 * Detaches the watcher from the EditText when invoked, and serves as the close handler of
 * textChanges.
 */
package o

import android.text.TextWatcher
import android.widget.EditText

internal class TextWatcherRemover(private val text: EditText, private val watcher: ProducerTextWatcher) : Function0<Unit> {

    override fun invoke() {
        this.text.removeTextChangedListener(this.watcher as TextWatcher)
    }
}
