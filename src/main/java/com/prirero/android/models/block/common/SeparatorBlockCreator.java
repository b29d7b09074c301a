/*
 * Draws a separator line whose colour and margins come from the block directives. In contrast mode
 * the colour is Background2 from the contrast helper; otherwise the "color" directive is parsed by
 * the theme helper. Both lookups fall back to one colour resource. The four margins are read from
 * their own directive keys, each defaulting to 0.
 */
package com.prirero.android.models.block.common;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.holcim19.R;

import o.ServiceLocator;
public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

    /**
     * Keys read from the block directives in themeBlockView.
     */
    private static final String THEME_COLOR = "color";
    private static final String THEME_MARGIN_TOP = "margin_top";
    private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
    private static final String THEME_MARGIN_LEFT = "margin_left";
    private static final String THEME_MARGIN_RIGHT = "margin_right";

    SeparatorBlockCreator() {

    }

    @Override
    public BlockCreator setupBlockView() {
        // Nothing is added to the base setup; the separator has no content to fill.
        return super.setupBlockView();
    }

    @Override
    public SeparatorBlockCreator themeBlockView() {
        // This override does not call super.themeBlockView, so only the colour and margins below
        // are applied.
        final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastHelper();
        final JsonNode customizationJson = getBlockDirectives();
        final Resources r = viewHolder.separator.getResources();

        final int fallbackColor = r.getColor(2131099779);

        // Contrast mode takes precedence over any "color" directive. fallbackColor is handed to
        // both lookups as their default.
        int separatorColor = contrastModeHelper.isContrastMode() ? contrastModeHelper.getColor(ContrastModeColor.Background2, fallbackColor) :
                ThemeHelper.getInstance().parseColor(customizationJson.path(THEME_COLOR).asText(), fallbackColor);

        viewHolder.separator.setBackgroundColor(separatorColor);

        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.separator.getLayoutParams();
        // asInt(0) gives 0 when a key is absent or not numeric. The numbers are used as raw
        // pixels, so a margin_top of 12 sets a 12 px top margin.
        layoutParams.topMargin = customizationJson.path(THEME_MARGIN_TOP).asInt(0);
        layoutParams.bottomMargin = customizationJson.path(THEME_MARGIN_BOTTOM).asInt(0);
        layoutParams.leftMargin = customizationJson.path(THEME_MARGIN_LEFT).asInt(0);
        layoutParams.rightMargin = customizationJson.path(THEME_MARGIN_RIGHT).asInt(0);
        // Setting the params back makes the view request a new layout with the changed margins.
        viewHolder.separator.setLayoutParams(layoutParams);

        return this;
    }

    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {

        /**
         * The line itself, found by the vSeparator ID.
         */
        private final View separator;

        public SeparatorBlockViewHolder(ViewGroup blockView) {
            super(blockView);
            separator = blockView.findViewById(R.id.vSeparator);
        }
    }

}
