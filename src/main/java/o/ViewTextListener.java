/*
 * Callback that receives a view together with a text string.
 */
package o;

import android.view.View;

public interface ViewTextListener {
    void onTextEvent(View view, String text);
}
