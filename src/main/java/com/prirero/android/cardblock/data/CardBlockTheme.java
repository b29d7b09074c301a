package com.prirero.android.cardblock.data;

import java.io.Serializable;

/**
 * The theme of the card itself; a missing or empty background color leaves the card white.
 */
public class CardBlockTheme implements Serializable {

    private static final long serialVersionUID = 1L;

    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
