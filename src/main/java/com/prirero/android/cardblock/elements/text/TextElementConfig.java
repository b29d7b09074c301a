package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * The configuration of a text element: the text, its size, colour, style, alignment and most
 * lines. A value left out is null, and the element's data fills in its default.
 */
public class TextElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String text;

    private Integer size;

    private String color;

    private String style;

    private String alignment;

    private Integer maxNumOfLines;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }
}
