package o;

import android.widget.EditText;

final class TextWatcherRemoveTask implements Runnable {
    private TextWatcherHolder owner;
    private EditText editText;

    TextWatcherRemoveTask(TextWatcherHolder holder, EditText editText) {
        this.owner = holder;
        this.editText = editText;
    }

    /**
     * Reads the holder's watcher when run, not when this task was built.
     */
    public final void run() {
        this.editText.removeTextChangedListener(this.owner.textWatcher);
    }
}
