/*
 * Drawable provider for the given context that always returns one fixed drawable resource id.
 */
package app;

import android.content.Context;

public final class ResourceOffsetView extends DrawableProvider {
    @Override
    public final int getDrawableRes() {
        return 2131165327;
    }

    public ResourceOffsetView(Context context) {
        super(context);
    }
}
