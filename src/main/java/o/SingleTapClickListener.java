/*
 * Click listener that forwards each click to GestureHandler's static single-tap handler, passing
 * the handler given at construction.
 */
package o;

import android.view.View;

public final class SingleTapClickListener implements View.OnClickListener {

    private GestureHandler direction;

    public SingleTapClickListener(GestureHandler direction) {
        this.direction = direction;
    }

    @Override
    public final void onClick(View v) {
        GestureHandler.handleSingleTap(this.direction);
    }
}
