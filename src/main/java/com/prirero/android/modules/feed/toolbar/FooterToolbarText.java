package com.prirero.android.modules.feed.toolbar;

import android.content.Context;
import android.graphics.Color;

import com.prirero.holcim19.R;

/**
 * How an app script button of a feed entry is drawn in its container: the label's style, size and
 * colour, its side margins, and whether the container's left or right padding is dropped for it.
 * This default draws the buttons of the footer toolbar.
 */
public class FooterToolbarText {

    private final float textSize;
    private int textColor = Color.parseColor("#878787");
    private int labelStyle;
    private int marginLeft;
    private int marginRight;
    private boolean removeLeftParentPadding;
    private boolean removeRightParentPadding;

    public FooterToolbarText(Context context) {
        this(context, R.dimen.feed_footer_toolbar_text_size);
    }

    protected FooterToolbarText(Context context, int textSizeDimension) {
        textSize = context.getResources().getDimension(textSizeDimension);
        marginRight = (int) context.getResources().getDimension(R.dimen.spacing_1x);
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Text appearance of the label; 0 keeps the one of the inflated layout.
     */
    public int getLabelStyle() {
        return labelStyle;
    }

    protected void setLabelStyle(int labelStyle) {
        this.labelStyle = labelStyle;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    protected void setMargins(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public boolean getRemoveLeftParentPadding() {
        return removeLeftParentPadding;
    }

    public void setRemoveLeftParentPadding(boolean removeLeftParentPadding) {
        this.removeLeftParentPadding = removeLeftParentPadding;
    }

    public boolean getRemoveRightParentPadding() {
        return removeRightParentPadding;
    }

    public void setRemoveRightParentPadding(boolean removeRightParentPadding) {
        this.removeRightParentPadding = removeRightParentPadding;
    }
}
