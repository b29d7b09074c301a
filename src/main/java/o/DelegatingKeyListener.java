/*
 * Forwards every key callback to a KeyHandler by key code alone, ignoring the view and the
 * KeyEvent, including its action.
 */
package o;

import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements View.OnKeyListener {
    private KeyHandler keyHandler;

    public DelegatingKeyListener(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return this.keyHandler.handleKey(keyCode);
    }
}
