/*
 * Static helpers that load color state lists and drawables by resource id, delegating to
 * ColorStateListLoader and the shared DrawableManager.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ThemedResources {

    public static ColorStateList getColorStateList(Context context, int i) {
        return ColorStateListLoader.load(context, i);
    }

    public static Drawable getDrawable(Context context, int i) {
        return DrawableManager.get().getDrawable(context, i);
    }
}
