/*
 * A Runnable that detaches the owner's textWatcher from the EditText. It reads that field when
 * run, not when constructed.
 */
package o;

import android.widget.EditText;

final class RemoveTextWatcherTask implements Runnable {
    private EditText editText;
    private TextWatcherHost owner;

    RemoveTextWatcherTask(TextWatcherHost owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void run() {
        this.editText.removeTextChangedListener(this.owner.textWatcher);
    }
}
