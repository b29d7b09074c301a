/*
 * Contract for something that takes a drawable, reports readiness and accepts new bounds.
 */
package o;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
	void setDrawable(Drawable drawable);

	boolean isReady();

	void setBounds(int newLeft, int newTop, int newRight, int newBottom);
}
