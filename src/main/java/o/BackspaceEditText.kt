package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Text view that notifies the listener on every backspace key press.
 *
 * @param context Context.
 * @param listener Optional notification listener.
 */
class BackspaceEditText : AttributedTextView {

    /** The listener for backspace notification. */
    private val listener: BackspaceListener?

    constructor(context: Context, listener: BackspaceListener?) : super(context) {
        // The listener is fixed at construction. A null listener means backspace presses are not
        // reported.
        this.listener = listener
    }

    /**
     * Input connection wrapper that notifies the listener when a backspace key is pressed.
     *
     * @param innerConnection Connection to wrap.
     * @param listener Optional backspace listener.
     */
    private class BackspaceInputConnection(
            innerConnection: InputConnection,
            private val listener: BackspaceListener?
    ) : InputConnectionWrapper(innerConnection, true) {

        /**
         * Only key-down counts, so one press calls the listener once, not again on key-up. The
         * event is always passed on, so the text is still deleted.
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // If this is a backspace keyboard event
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // Call the listener if present
                listener?.onBackspace()
            }
            return super.sendKeyEvent(event)
        }
    }

    /** Inflation constructors; the attributes are ignored and no listener is set. */
    constructor(context: Context, attrs: AttributeSet) : this(context, listener = null)

    /**
     * As with the two-argument constructor, defStyle is ignored here too.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(
            context,
            listener = null
    )

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Requires the superclass to supply a connection. If it returns null, this throws
        // NullPointerException.
        val connection = super.onCreateInputConnection(outAttrs)!!
        // Wrapping the connection routes the keyboard's key events through the backspace check.
        return BackspaceInputConnection(connection, listener)
    }
}
