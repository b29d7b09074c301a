/*
 * Turns a divider config into settings on the divider view. setup rejects a null config, then
 * pushes color, thickness and margin to the view in that order, using defaults for missing or
 * invalid values. Colors go through the ThemeHelper, which setThemeHelper can replace, with gray
 * as the fallback. A missing color or thickness logs a warning through LogFacade. Nothing is drawn
 * here: the view stores each value and builds itself later.
 */
package com.prirero.android.cardblock.elements.divider;

import o.LogFacade;
import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;


public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    /**
     * Starts as the shared singleton; callers or tests can swap it through setThemeHelper, which
     * must happen before setup to affect the colors parsed there.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();
    public static final String DIVIDER_DEFAULT_COLOR = "#808080"; // gray color
    public static final int DIVIDER_DEFAULT_THICKNESS = 1; // 1dp
    public static final int DIVIDER_MARGIN_LEFT_DP = 8;
    public static final int DIVIDER_MARGIN_TOP_DP = 8;
    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;
    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;

    private DividerElementContract.DividerElementView dividerElementView;

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.dividerElementView = dividerElementView;
    }

    @Override
    public void setup(DividerElementConfig dividerElementConfig) {
        // Fails fast, because every later step dereferences the config without checking it.
        if (dividerElementConfig == null) {
            throw new RuntimeException("Divider config is NULL!");
        }

        setDividerColor(dividerElementConfig);
        setDividerThickness(dividerElementConfig);
        setDividerMargin(dividerElementConfig);
    }

    public void setDividerColor(DividerElementConfig dividerElementConfig) {
        String color = dividerElementConfig.getColor();
        if (color != null && !color.isEmpty()) {
            // A non-empty string is handed to parseColorOrDefault with gray as the fallback
            // argument, and no warning is logged on this branch.
            dividerElementView.setBackgroundColor(themeHelper.parseColorOrDefault(color, Color.parseColor(DIVIDER_DEFAULT_COLOR)));
        } else {
            dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
            showWarningLog("Block-Card: Divider color configuration is missing, set default value");
        }
    }

    public void setDividerThickness(DividerElementConfig dividerElementConfig) {
        Integer thickness = dividerElementConfig.getThickness();
        // Zero and negative values count as missing: a thickness of -2 or 0 becomes 1 dp and logs
        // a warning.
        if (thickness == null || thickness <= 0) {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        } else {
            dividerElementView.setThickness(thickness);
        }
    }

    public void setDividerMargin(DividerElementConfig dividerElementConfig) {
        CardElementMargin cardElementMargin = dividerElementConfig.getCardElementMargin();
        // The config's own margin object is changed in place, and only its null sides get 8 dp. A
        // margin of left=0 with the other sides unset therefore keeps 0 on the left and gets 8 on
        // the other three sides.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }
        } else {
            // With no margin object at all, a new one is built with all four sides at 8 dp. The
            // config itself is left without a margin.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            cardElementMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            cardElementMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            cardElementMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        }
        // The view keeps this same instance, so later edits to the config's margin object would
        // also reach the view.
        dividerElementView.setMargin(cardElementMargin);
    }

    public void showWarningLog(String message) {
        LogFacade.log(message);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

}
