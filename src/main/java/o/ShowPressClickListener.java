/*
 * Click listener that forwards each click to GestureHandler's static show-press handler, passing
 * the handler given at construction.
 */
package o;

import android.view.View;

public final class ShowPressClickListener implements View.OnClickListener {

    private GestureHandler direction;

    public ShowPressClickListener(GestureHandler direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View v) {
        GestureHandler.handleShowPress(this.direction);
    }
}
