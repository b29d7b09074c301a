package o;

import android.text.TextWatcher;

/**
 * Holds the text watcher that a TextWatcherRemoveTask takes off its EditText.
 */
class TextWatcherHolder {
    TextWatcher textWatcher;
}
