/*
 * Slides a TextPanel's text view up into place on its first draw. The view starts pushed down by
 * its own measured height and animates to zero offset over 250 ms, slowing as it arrives.
 */
package o;

import android.view.ViewTreeObserver;
import androidx.core.view.ViewCompat;
import android.view.animation.DecelerateInterpolator;

public final class TranslateOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    private TextPanel provider;

    public TranslateOnPreDraw(TextPanel param) {
        this.provider = param;
    }

    @Override
    public final boolean onPreDraw() {
        final TextPanel provider = this.provider;
        provider.textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The measured height is known by pre-draw, so this offset puts the view one full height
        // below where it rests.
        provider.textView.setTranslationY(provider.textView.getMeasuredHeight());
        ViewCompat.animate(provider.textView).translationY(0.0F).setDuration(250L).setInterpolator(new DecelerateInterpolator());
        // Returning true lets this frame draw. The listener is removed above so this runs once.
        return true;
    }
}
