/*
 * Base for drawable holders: subclasses apply their drawable to a target, clear it, and expose it.
 */
package o;

import android.graphics.drawable.Drawable;

public abstract class DrawableBase {
    public abstract void applyTo(DrawableTarget target);

    public abstract void clearFrom(DrawableTarget target);

    public abstract Drawable getDrawable();
}
