package com.prirero.android.cardblock.elements;

import java.io.Serializable;

/**
 * The margins of a card element in dp; a side left out is null, and the element's presenter
 * fills in its default.
 */
public class CardElementMargin implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer leftMargin;

    private Integer topMargin;

    private Integer rightMargin;

    private Integer bottomMargin;

    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
