/*
 * Holds immutable display settings made by the nested Builder. The Builder keeps mutable defaults,
 * and build passes them to the package-private constructor. That constructor replaces the padding
 * and persistent arguments with fixed values, so every instance has hasPadding false, zero padding
 * and persistent false.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DisplayOptions {
    public final int style;
    /**
     * The four color fields are nullable, and null means the Builder left that value unset.
     */
    public final Integer backgroundColor;
    public final Integer textColor;
    public final Integer iconTint;
    public final Integer borderColor;
    public final boolean compact;
    public final boolean dismissible;
    public final boolean persistent;
    public final boolean showIcon;
    public final Bitmap icon;
    public final boolean hasPadding;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final List<OptionItem> items;
    public final boolean enabled;

    /**
     * The trailing byte only separates this signature from the private constructor. hasPadding,
     * the four paddings and persistent are not forwarded; false, zeros and false go in their
     * place.
     */
    DisplayOptions(final int style, final Integer backgroundColor, final Integer textColor, final Integer iconTint, final Integer borderColor, final boolean showIcon, final Bitmap icon, final boolean hasPadding, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom, final boolean compact, final boolean dismissible, final boolean persistent, final List items, final boolean enabled, final byte b) {
        this(style, backgroundColor, textColor, iconTint, borderColor, showIcon, icon, false, 0, 0, 0, 0, compact, dismissible, false, items, enabled);
    }

    private DisplayOptions(final int style, final Integer backgroundColor, final Integer textColor, final Integer iconTint, final Integer borderColor, final boolean showIcon, final Bitmap icon, final boolean hasPadding, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom, final boolean compact, final boolean dismissible, final boolean persistent, final List<OptionItem> items, final boolean enabled) {
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconTint = iconTint;
        this.borderColor = borderColor;
        this.compact = compact;
        this.dismissible = dismissible;
        this.persistent = persistent;
        this.showIcon = showIcon;
        this.icon = icon;
        this.hasPadding = hasPadding;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        // The list is stored as given, not copied, so an instance made by a Builder shares that
        // Builder's list.
        this.items = items;
        this.enabled = enabled;
    }

    public static final class Builder {
        /**
         * Created empty once per Builder and handed by reference to every instance that build
         * creates.
         */
        private final List<OptionItem> items;
        public int style;
        public Integer backgroundColor;
        public Integer textColor;
        public Integer iconTint;
        public Integer borderColor;
        public boolean compact;
        public boolean dismissible;
        /**
         * The Builder has no setter for these two fields, so every build passes showIcon true and
         * icon null.
         */
        private boolean showIcon;
        private Bitmap icon;
        public boolean enabled;

        public Builder() {
            this.items = new ArrayList<>();
            // style starts at -1, and build copies whatever values the public fields hold when it
            // is called.
            this.style = -1;
            this.backgroundColor = null;
            this.textColor = null;
            this.iconTint = null;
            this.borderColor = null;
            this.compact = false;
            this.dismissible = false;
            this.showIcon = true;
            this.icon = null;
            this.enabled = true;
        }

        public final DisplayOptions build() {
            // Calling build twice gives two instances that share one items list.
            return new DisplayOptions(this.style, this.backgroundColor, this.textColor, this.iconTint, this.borderColor, this.showIcon, this.icon, false, 0, 0, 0, 0, this.compact, this.dismissible, false, this.items, this.enabled, (byte) 0);
        }
    }
}
