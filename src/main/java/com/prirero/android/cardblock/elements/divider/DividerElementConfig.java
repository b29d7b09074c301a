package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * The configuration of a divider element: its color and its thickness in dp.
 */
public class DividerElementConfig extends CardElementConfig {

    private static final long serialVersionUID = 1L;

    private String color;

    private Integer thickness;

    public String getColor() {
        return color;
    }

    public Integer getThickness() {
        return thickness;
    }
}
