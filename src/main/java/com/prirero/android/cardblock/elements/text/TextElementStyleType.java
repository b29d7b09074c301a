package com.prirero.android.cardblock.elements.text;

/**
 * The font style of a card element's text: "normal", "bold", "italic" or "bold_italic"; any other
 * value is normal.
 */
public enum TextElementStyleType {
    NORMAL,
    BOLD,
    ITALIC,
    BOLD_ITALIC;

    public static TextElementStyleType fromString(String style) {
        if (style != null) {
            for (TextElementStyleType type : values()) {
                if (type.name().equalsIgnoreCase(style.trim())) {
                    return type;
                }
            }
        }
        return NORMAL;
    }
}
