/*
 * Button that tints each of its relative compound drawables once during construction, when the
 * drawableTint style attribute is set. Every constructor calls init after the superclass
 * constructor has applied the attributes, so the drawables already exist when they are tinted.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

import com.prirero.holcim19.R;

public class CompoundTintButton extends AppCompatButton
{
    public CompoundTintButton(final Context context) {
        super(context);
        this.init(context, null, 0);
    }
    
    private void init(final Context context, final AttributeSet set, final int n) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.CompoundTintButton, n, 0);
        if (obtainStyledAttributes.hasValue(R.styleable.CompoundTintButton_drawableTint)) {
            final int color = obtainStyledAttributes.getColor(0, 0);
            final Drawable[] compoundDrawablesRelative = this.getCompoundDrawablesRelative();
            for (int length = compoundDrawablesRelative.length, i = 0; i < length; ++i) {
                final Drawable drawable = compoundDrawablesRelative[i];
                if (drawable != null) {
                    // mutate gives the drawable its own state, so tinting does not change other
                    // users of the same resource, and wrap lets tinting work on older platform
                    // versions.
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
                }
            }
        }
        // The TypedArray is recycled after use, including when no tint is present.
        obtainStyledAttributes.recycle();
    }
    
    public CompoundTintButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.init(context, set, 0);
    }
    
    public CompoundTintButton(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.init(context, set, n);
    }
}
