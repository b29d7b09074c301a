/*
 * Menu bar item made of an inflated icon and label. Every constructor passes a TypedArray to
 * applyAttributes, which reads the activated state, tint, icon and label text, then recycles it.
 * The tint colors both the icon and the label text, and enabled state is passed to both children.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirero.holcim19.R;

/**
 * View for item inside the menu bar.
 */
public class MenuItemView extends RelativeLayout {

    private LabelView label;
    ImageView icon;
    private ColorStateList iconTint;

    public MenuItemView(Context context) {
        super(context, null, 2130969718);
        applyAttributes(context.getTheme().obtainStyledAttributes(Styleables.MenuItem.attrs));
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969718);
        applyAttributes(context.getTheme().obtainStyledAttributes(attrs, Styleables.MenuItem.attrs, 2130969718, 0));
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context.getTheme().obtainStyledAttributes(attrs, Styleables.MenuItem.attrs, defStyleAttr, 0));
    }

    private void applyAttributes(final TypedArray a) {
        // Inflation must come first, because the icon and label are looked up in the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(2131624346, this, true);
        icon = (ImageView) findViewById(R.id.pspdf__icon);
        label = (LabelView) findViewById(R.id.pspdf__label);

        setFocusable(true);

        // Index 0 holds the activated flag, defaulting to false.
        setActivated(a.getBoolean(0, false));

        // Get the icon tint, set default if it doesn't exist.
        iconTint = a.getColorStateList(2);
        if (iconTint != null) {
            this.iconTint = iconTint;
        } else {
            this.iconTint = ColorResources.getColorStateList(getContext(), 2131100027);
        }

        // Get the icon drawable if supplied and apply it.
        int iconResId = a.getResourceId(1, -1);
        if (iconResId != -1) {
            Drawable resolvedDrawable = DrawableResources.getDrawable(getContext(), iconResId);
            if (resolvedDrawable != null) {
                // Mutating first means tinting does not change other users of the same drawable.
                resolvedDrawable.mutate();
                // Apply color to drawable.
                resolvedDrawable = DrawableTintKt.wrap(resolvedDrawable);
                DrawableTintKt.setTintList(resolvedDrawable, iconTint);
                icon.setImageDrawable(resolvedDrawable);
            }
        }

        // The label shares the icon's tint list, so both change color with the same view state.
        label.setTextColor(this.iconTint);
        // Set the label text if supplied.
        CharSequence labelText = a.getText(Styleables.MenuItem.labelIndex);
        if (labelText != null) {
            label.setText(labelText);
        }

        // Recycling must stay last; the TypedArray cannot be read afterwards.
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children need the state as well, so their state-dependent tint shows the disabled
        // look.
        icon.setEnabled(enabled);
        label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setIcon(Drawable drawable) {
        // The drawable must be non-null; it gets the same mutate-and-tint treatment as the icon
        // from attributes.
        drawable.mutate();
        // Apply color to drawable.
        drawable = DrawableTintKt.wrap(drawable);
        DrawableTintKt.setTintList(drawable, iconTint);
        icon.setImageDrawable(drawable);
    }
}
