/*
 * Draws a card divider as a plain Android View. The constructor wires a presenter to this view.
 * setupView stores the parent and lets the presenter push color, thickness and margin into the
 * fields here. getView then builds the View from those fields, so setupView must run before the
 * first getView; otherwise cardElementMargin is still null when the margin step unboxes it. Later
 * getView calls return the same View, only detaching it from its old parent.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.holcim19.R;

import util.Utils;

public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig>
        implements DividerElementContract.DividerElementView {


    /**
     * The thickness is kept in dp and converted to pixels only when the View is built.
     */
    private int thickness;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private DividerElementContract.DividerPresenter dividerPresenter;
    private View dividerView;
    private LinearLayout.LayoutParams dividerLayoutParams;

    public DividerElementViewImpl() {
        this.dividerPresenter = new DividerElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        // The generic config is cast to the divider config type; a config of any other type fails
        // here with a ClassCastException.
        dividerPresenter.setup((DividerElementConfig)getCardElementConfig());
    }

    @Override
    public View getView() {
        // The View is built once. Setter calls made after the first getView do not reach it.
        if (dividerView != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            initDividerLayoutAndSetTickness();
            useDefaultMarginEventually();
            setDividerColor();
        }
        return dividerView;
    }

    private void removeViewFromParentEventually() {
        // A View can have only one parent, and ViewGroup.addView throws IllegalStateException if
        // it already has one. Detaching it lets the caller add it again.
        if (dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        dividerView = new View(context);
        dividerView.setId(R.id.cb_divider_view);
    }

    public void initDividerLayoutAndSetTickness() {
        parent.getContext();
        // Fills the parent's width, and the height is the stored dp thickness converted to pixels.
        // LinearLayout params are used so that the margins set next take effect.
        dividerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(thickness));
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void useDefaultMarginEventually() {
        parent.getContext();
        // These Integer getters are unboxed, which relies on the presenter having filled every
        // null side.
        int leftMargin = Utils.dpToPx(cardElementMargin.getLeftMargin());
        int topMargin = Utils.dpToPx(cardElementMargin.getTopMargin());
        int rightMargin = Utils.dpToPx(cardElementMargin.getRightMargin());
        int bottomMargin = Utils.dpToPx(cardElementMargin.getBottomMargin());
        // Changes the params created by initDividerLayoutAndSetTickness, so it must run after that
        // method. setLayoutParams is called again so the View picks up the new margins.
        dividerLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    public void setDividerColor() {
        dividerView.setBackgroundColor(backgroundColor);
    }


    @Override
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }

    /**
     * Replaces the presenter made in the constructor; it only takes effect if called before
     * setupView.
     */
    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter){
        this.dividerPresenter = dividerPresenter;
    }

}
