/*
 * Jackson-bound model of one card action: icon URL, label, script path, raw JSON params and label
 * styling. The display type is derived on each request from which of icon and label are non-empty.
 * Label color, size and style fall back to gray, 14 and bold when unset.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {

    // Default values for action label properties
    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("path")
    private String actionPath;

    @JsonProperty("params")
    private JsonNode actionParam;

    @JsonProperty("label_color")
    private String actionLabelColor;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    @JsonProperty("label_size")
    private int actionLabelSize;

    /**
     * Overwritten by every getActionType call; nothing else in this class reads it.
     */
    private ActionElementType actionElementType;

    /**
     * Replaceable through setThemeHelper; only getActionLabelColor uses it.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public ActionElementType getActionType() {
        // Null and empty strings both count as missing: icon only gives ICON, label only gives
        // LABEL, both give ICON_WITH_LABEL, and neither gives UNKNOWN.
        if ((actionIconUrl != null) && !actionIconUrl.isEmpty()
                    && ((actionLabel == null) || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if ((actionLabel != null) && !actionLabel.isEmpty()
                           && ((actionIconUrl == null) || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (((actionIconUrl != null) && !actionIconUrl.isEmpty()) &&
                           ((actionLabel != null) && !actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }

        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        // Null or empty gives the default gray directly; any other string is parsed by
        // ThemeHelper, with gray as the fallback.
        if (actionLabelColor != null && !actionLabelColor.isEmpty()) {
            return themeHelper.parseColor(
                    actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        }

        return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
    }

    @Override
    public int getActionLabelFontSize() {
        // 0 (the int default when label_size is absent) and negatives become 14; for example, 0
        // gives 14 and 18 stays 18.
        return actionLabelSize < 1 ? ACTION_LABEL_DEFAULT_FONT_SIZE : actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle != null && !actionLabelStyle.isEmpty()) {
            // The string is converted only by TextElementStyleType.fromString; bold applies only
            // to a null or empty style.
            return TextElementStyleType.fromString(actionLabelStyle);
        }

        return ACTION_LABEL_DEFAULT_FONT_STYLE;
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
