/*
 * Holds the sizes and typefaces used when styling rendered text, and applies them to Paint
 * objects. createBuilder derives pixel dimensions from the display density, and build copies the
 * builder's values into a theme. The apply methods then adjust a caller's Paint for primary,
 * secondary and heading text.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.Locale;

public final class TextTheme {
    /**
     * Multipliers on the current text size for heading levels 1 to 6; level n uses index n - 1.
     */
    private static final float[] DEFAULT_HEADING_SIZES = {2.0f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f};

    public boolean boldEnabled;
    public int indent;
    public int smallGap;
    public int borderWidth;
    public int gap;
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;
    public int dividerWidth;
    private Typeface headingTypeface;
    private float[] headingSizes;
    public int strokeWidth;
    private int LiveStreamFlags = 0;
    private int reserved1;
    private int reserved2;
    private int reserved3;
    private int reserved4;
    private int reserved5;
    private int reserved6;
    private int reserved7;
    private int reserved8;
    private int reserved9;
    private int reserved10;
    private int reserved11;

    protected TextTheme(Builder builder) {
        this.boldEnabled = builder.boldEnabled;
        this.indent = builder.indent;
        this.smallGap = builder.smallGap;
        this.reserved1 = 0;
        this.reserved2 = 0;
        this.borderWidth = builder.borderWidth;
        this.reserved3 = 0;
        this.reserved4 = 0;
        this.reserved5 = 0;
        this.reserved6 = 0;
        this.reserved7 = 0;
        this.gap = builder.gap;
        this.primaryTypeface = builder.primaryTypeface;
        this.secondaryTypeface = builder.secondaryTypeface;
        this.reserved8 = 0;
        this.reserved9 = 0;
        this.dividerWidth = builder.dividerWidth;
        this.reserved10 = 0;
        this.headingTypeface = builder.headingTypeface;
        this.headingSizes = builder.headingSizes;
        this.reserved11 = 0;
        this.strokeWidth = builder.strokeWidth;
    }

    public static Builder createBuilder(Context context) {
        Density addImage = new Density(context.getResources().getDisplayMetrics().density);
        Builder builder = new Builder();
        // Each size is dp times density, rounded to the nearest pixel: at density 1.5, gap is 8 *
        // 1.5 + 0.5 = 12.5, truncated to 12, and smallGap is 4 * 1.5 + 0.5 = 6.5, giving 6.
        builder.gap = (int) ((8.0f * addImage.density) + 0.5f);
        builder.indent = (int) ((24.0f * addImage.density) + 0.5f);
        builder.smallGap = (int) ((4.0f * addImage.density) + 0.5f);
        builder.borderWidth = (int) ((1.0f * addImage.density) + 0.5f);
        builder.dividerWidth = (int) ((1.0f * addImage.density) + 0.5f);
        // This replaces the builder's default of -1, so themes created through createBuilder
        // always carry an explicit stroke width.
        builder.strokeWidth = (int) ((4.0f * addImage.density) + 0.5f);
        return builder;
    }

    public static final class Builder {
        int borderWidth;
        Typeface headingTypeface;
        int dividerWidth;
        int gap;
        int indent;
        int smallGap;
        int strokeWidth;
        boolean boldEnabled = true;
        Typeface primaryTypeface;
        Typeface secondaryTypeface;
        float[] headingSizes;

        Builder() {
            // -1 marks a width as unset; DividerLineSpan applies strokeWidth only when it is zero
            // or more.
            this.dividerWidth = -1;
            this.strokeWidth = -1;
        }

        public final TextTheme build() {
            return new TextTheme(this);
        }
    }

    public final void applyPrimaryStyle(Paint paint) {
        if (this.primaryTypeface != null) {
            paint.setTypeface(this.primaryTypeface);
        } else {
            // With no typeface configured, the paint falls back to monospace and the text shrinks
            // to 87 percent, so 20 px becomes 17.4 px.
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    public final void applySecondaryStyle(Paint paint) {
        // Secondary text reuses the primary typeface when no secondary one is set, and falls back
        // to monospace only when neither exists.
        Typeface typeface = this.secondaryTypeface != null ? this.secondaryTypeface : this.primaryTypeface;
        if (typeface != null) {
            paint.setTypeface(typeface);
        } else {
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(paint.getTextSize() * 0.87f);
        }
    }

    public final void applyHeadingStyle(Paint paint, int level) {
        float[] levels;
        if (this.headingTypeface == null) {
            // Without a heading typeface, bold is simulated on the paint's current typeface.
            paint.setFakeBoldText(true);
        } else {
            paint.setTypeface(this.headingTypeface);
        }
        if (this.headingSizes != null) {
            levels = this.headingSizes;
        } else {
            levels = DEFAULT_HEADING_SIZES;
        }
        // Levels above the configured count throw. With the six defaults, level 7 fails, while
        // level 2 scales 16 px text by 1.5 to 24 px.
        if (levels == null || levels.length < level) {
            throw new IllegalStateException(String.format(
                    Locale.US,
                    "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`",
                    level,
                    Arrays.toString(levels)
            ));
        }
        paint.setTextSize(paint.getTextSize() * levels[level - 1]);
    }
}
