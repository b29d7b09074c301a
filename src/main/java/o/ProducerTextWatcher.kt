/*
 * Forwards every text change into a channel producer scope and ignores the before and after
 * callbacks.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class ProducerTextWatcher internal constructor(private val scope: ProducerScope<CharSequence>) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // trySend never suspends the UI callback, so a value the channel rejects is dropped
        // without notice.
        this.scope.trySend(charSequence)
    }
}
