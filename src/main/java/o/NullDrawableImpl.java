/*
 * No-op DrawableBase: applying or clearing leaves the target untouched, and getDrawable always
 * returns null.
 */
package o;

import android.graphics.drawable.Drawable;

public final class NullDrawableImpl extends DrawableBase {
    @Override
    public final Drawable getDrawable() {
        return null;
    }

    @Override
    public final void clearFrom(DrawableTarget target) {
    }

    @Override
    public final void applyTo(DrawableTarget target) {
    }
}
