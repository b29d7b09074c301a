/*
 * Builds an AppCompat toolbar whose context is wrapped in the theme returned by ff.b. It then sets
 * the background color, popup theme and title color from a scheme object.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

/**
 * A Toolbar that sets its background color, popup theme and title color from the theme.
 */
public class ThemedToolbar extends androidx.appcompat.widget.Toolbar {

    /**
     * Holds the scheme read in applyColors; it is set once per construction.
     */
    private ef colorScheme;

    /**
     * The context is wrapped before super is called, so getContext() in applyColors returns the
     * wrapped themed context.
     */
    public ThemedToolbar(Context context) {
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyColors();
    }

    public ThemedToolbar(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs);
        applyColors();
    }

    public ThemedToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs, defStyleAttr);
        applyColors();
    }

    /**
     * Runs at the end of every constructor. It builds an l from the themed context and applies the
     * three values of the scheme that l returns.
     */
    private void applyColors() {
        l personalization = new l(getContext());
        colorScheme = personalization.c();

        setBackgroundColor(colorScheme.a());
        setPopupTheme(colorScheme.b());
        setTitleTextColor(colorScheme.c());
    }
}
