/*
 * Reads the note hinter's size, color, alpha, padding and icon resources from the theme once, at
 * construction. Each value falls back to a resource or constant default when the theme omits it.
 * The styled array is recycled after the last read.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ViewStyleAttributes {
    public final boolean useIntrinsicSize;
    public final int alpha;
    public final int width;
    public final int height;
    public final int color;
    public final int padding;
    /**
     * Unlike the other fields, the two icon ids are not final and can be replaced after
     * construction.
     */
    public int iconResId;
    public int instantIconResId;

    public ViewStyleAttributes(Context context) {
        Resources resources = context.getResources();
        // 2130969488 is the default style attribute of the note hinter
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, LibraryResources.Styleable.AnnotationNoteHinter, 2130969488, com.prirero.holcim19.R.style.PSPDFKit_AnnotationNoteHinter);
        int i = LibraryResources.Styleable.AnnotationNoteHinter_useIntrinsicSize;
        // A missing boolean at index 7 yields false, so intrinsic sizing is off unless the theme
        // enables it.
        this.useIntrinsicSize = obtainStyledAttributes.getBoolean(7, false);
        int i2 = LibraryResources.Styleable.AnnotationNoteHinter_width;
        // getDimensionPixelSize returns whole pixels, and the fallback dimension resource is
        // converted to pixels the same way.
        this.width = obtainStyledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(2131165698));
        int i3 = LibraryResources.Styleable.AnnotationNoteHinter_height;
        this.height = obtainStyledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(2131165696));
        int i4 = LibraryResources.Styleable.AnnotationNoteHinter_color;
        this.color = obtainStyledAttributes.getColor(1, ContextColors.getColor(context, 2131099917));
        int i5 = LibraryResources.Styleable.AnnotationNoteHinter_alpha;
        // Alpha is read as a plain integer, and 128 is used when the attribute is absent.
        this.alpha = obtainStyledAttributes.getInteger(0, 128);
        int i6 = LibraryResources.Styleable.AnnotationNoteHinter_padding;
        this.padding = obtainStyledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(2131165697));
        int i7 = LibraryResources.Styleable.AnnotationNoteHinter_icon;
        this.iconResId = obtainStyledAttributes.getResourceId(3, com.prirero.holcim19.R.drawable.pspdf__ic_replies);
        int i8 = LibraryResources.Styleable.AnnotationNoteHinter_instantIcon;
        this.instantIconResId = obtainStyledAttributes.getResourceId(4, com.prirero.holcim19.R.drawable.pspdf__ic_instant_comment);
        // Recycling must stay after every read, because the array may not be used once it is
        // returned to the pool.
        obtainStyledAttributes.recycle();
    }
}
