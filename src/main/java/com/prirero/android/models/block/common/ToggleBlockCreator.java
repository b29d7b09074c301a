package com.prirero.android.models.block.common;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.holcim19.R;

import o.ServiceLocator;
import com.google.android.material.checkbox.MaterialCheckBox;
import o.ColorChannels;
import o.LogFacade;
import shared.SwitchView;
import o.TemplateRenderer;

/**
 * Shows a labelled switch or checkbox; the content's type string picks which of the two is
 * visible, and the other is hidden. setupBlockView places the title and subtitle around the
 * visible button, sets its checked and enabled state, and attaches the toggle app script.
 * themeBlockView colours the thumb, track or checkbox from directives, with fixed defaults. The
 * view holder reports the checked state of whichever button is visible, so it relies on
 * setupBlockView having set the visibility.
 */
public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {

    /**
     * Directive keys; the four toggle and track colours are read with Color.parseColor.
     */
    private static final String THEME_LABEL_COLOR = "color_label";
    private static final String THEME_TEXT_SIZE = "text_size";

    private static final String THEME_TOGGLE_ON = "color_toggle_on";
    private static final String THEME_TOGGLE_OFF = "color_toggle_off";
    private static final String THEME_TRACK_ON = "color_track_on";
    private static final String THEME_TRACK_OFF = "color_track_off";

    ToggleBlockCreator() {
    }

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();

        // The type string is matched exactly against the Type values "switch" and "checkbox".
        final Type contentType = Type.fromValue(getBlockContent().getType());

        // compoundButton is the button left visible; the layout rules and state below are applied
        // to it only.
        CompoundButton compoundButton;
        switch (contentType) {
            case SWITCH:
                viewHolder.mSwitch.setVisibility(View.VISIBLE);
                viewHolder.mCheckbox.setVisibility(View.GONE);
                compoundButton = viewHolder.mSwitch;
                break;
            case CHECKBOX:
                viewHolder.mSwitch.setVisibility(View.GONE);
                viewHolder.mCheckbox.setVisibility(View.VISIBLE);
                compoundButton = viewHolder.mCheckbox;
                break;
            default:
                throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");
        }

        final RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
        final RelativeLayout.LayoutParams subtitleLayoutParams = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();

        // With a title, the title sits left of the button and the subtitle below the title;
        // without one, the subtitle is centred vertically. addRule adds to the existing params
        // rather than replacing them.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(getBlockContent().getTitleText());
            titleLayoutParams.addRule(RelativeLayout.LEFT_OF, compoundButton.getId());
            subtitleLayoutParams.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId());
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
            subtitleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // With a subtitle, it also sits left of the button and the title is pinned to the top;
        // without one, the title is centred vertically. For example, a title alone ends up
        // centred, and so does a subtitle alone.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
            subtitleLayoutParams.addRule(RelativeLayout.LEFT_OF, compoundButton.getId());
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // Setting the params back makes the added rules take effect on the next layout.
        viewHolder.titleView.setLayoutParams(titleLayoutParams);
        viewHolder.subtitle.setLayoutParams(subtitleLayoutParams);

        // A disabled toggle always shows unchecked, even when marked selected. Setting the state
        // before the listener below is attached keeps this initial change from running the script.
        compoundButton.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());

        compoundButton.setEnabled(getBlockContent().isEnabled());
        if (getBlockContent().isEnabled()) {
            // getActions() is used without a null check, so an enabled toggle must carry actions.
            final AppScriptInfo toggle = getActions().getToggle();
            if (toggle != null) {
                // The same script runs for every change in either direction; the new checked value
                // is not passed to it here. Failures are logged and swallowed, so the button keeps
                // its new state.
                compoundButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    try {
                        ServiceLocator.getScriptExecutor().executeAppScript(toggle);
                    } catch (Exception exc) {
                        LogFacade.log(exc);
                    }
                });
            }
        } else {
            // A disabled block removes any click handler from the block view.
            viewHolder.getBlockView().setOnClickListener(null);
        }

        return this;
    }

    @Override
    public ToggleBlockCreator themeBlockView() {
        // This override does not call super.themeBlockView; the background is applied by
        // applyBackgroundView here.
        final JsonNode blockDirectives = getBlockDirectives();

        Themer.applyBackgroundView(viewHolder.getBlockView(), blockDirectives, null);

        // The label colour and text size are applied to the switch only. The colour string is
        // first resolved against the render values, so it may hold a template.
        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            viewHolder.mSwitch.setTextColor(
                    ThemeHelper.getInstance()
                    .resolveColor(TemplateRenderer.resolve(blockDirectives.path(THEME_LABEL_COLOR).asText(), getRenderValues()))
            );
        }
        if (blockDirectives.has(THEME_TEXT_SIZE)) {
            // The directive is read as an int and passed to setTextSize.
            viewHolder.mSwitch.setTextSize(blockDirectives.path(THEME_TEXT_SIZE).asInt());
        }

        Type contentType = Type.fromValue(getBlockContent().getType());
        switch (contentType) {
            case SWITCH:
                // Only the visible button's kind is tinted: the switch gets thumb and track lists,
                // and the checkbox gets only its button tint.
                viewHolder.mSwitch.setThumbTintList(getTint(blockDirectives, contentType));
                viewHolder.mSwitch.setTrackTintList(getTrackTint(blockDirectives));
                Themer.applyTextView("title", viewHolder.mSwitch, blockDirectives, null);
                break;
            case CHECKBOX:
                viewHolder.mCheckbox.setSupportButtonTintList(getTint(blockDirectives, contentType));
                Themer.applyTextView("title", viewHolder.mCheckbox, blockDirectives, null);
                break;
        }
        Themer.applyTextView("subtitle", viewHolder.subtitle, blockDirectives, null);

        return this;
    }

    private ColorStateList getTint(final JsonNode blockDirectives, final Type contentType) {
        int color_off;
        switch (contentType) {
            case SWITCH:
                // The off colour defaults by type: an opaque colour for a switch thumb,
                // translucent black for a checkbox, and 0, fully transparent, for anything else.
                color_off = 0xFFFAFAFA;
                break;
            case CHECKBOX:
                color_off = ColorChannels.withAlpha(Color.BLACK, 138);// black at 54% opacity
                break;
            default:
                color_off = 0;
                break;
        }

        // The on colour comes from color_toggle_on or the Themer background colour, and
        // color_toggle_off replaces the type default. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        int color_on = blockDirectives.has(THEME_TOGGLE_ON)
                ? Color.parseColor(blockDirectives.path(THEME_TOGGLE_ON).asText())
                : Themer.backgroundColor();

        if (blockDirectives.has(THEME_TOGGLE_OFF)) {
            color_off = Color.parseColor(blockDirectives.path(THEME_TOGGLE_OFF).asText());
        }

        // A negative attribute means the state must be absent, so the first entry matches
        // unchecked and the second checked. The colours are paired with the states by index.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        final int[] colors = new int[]{
                color_off,
                color_on,
        };
        return new ColorStateList(states, colors);
    }

    private ColorStateList getTrackTint(final JsonNode blockDirectives) {
        // Track defaults: checked uses the Themer background colour at alpha 128 (about 50%), and
        // unchecked uses black at alpha 56 (about 22%).
        int trackOn = (blockDirectives.has(THEME_TRACK_ON))
                ? Color.parseColor(blockDirectives.path(THEME_TRACK_ON).asText())
                : ColorChannels.withAlpha(Themer.backgroundColor(), 128);

        int trackOff = (blockDirectives.has(THEME_TRACK_OFF))
                ? Color.parseColor(blockDirectives.path(THEME_TRACK_OFF).asText())
                : ColorChannels.withAlpha(Color.parseColor("#000000"), 56);

        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };

        final int[] colors = new int[]{
                trackOff,
                trackOn,
        };
        return new ColorStateList(states, colors);
    }

    public static class ToggleViewHolder extends BlockViewHolder {

        private final SwitchView mSwitch;
        private final MaterialCheckBox mCheckbox;
        private final TextView subtitle;

        public ToggleViewHolder(ViewGroup blockView) {
            super(blockView);

            mSwitch = blockView.findViewById(R.id.toggleSwitch);
            mCheckbox = blockView.findViewById(R.id.toggleCheckbox);
            subtitle = blockView.findViewById(R.id.toggleSubtitle);
        }

        @Override
        public Object getInputValue() {
            // Returns the checkbox state when the checkbox is visible and the switch state
            // otherwise, boxed as a Boolean.
            return mCheckbox.getVisibility() == View.VISIBLE ? mCheckbox.isChecked() : mSwitch.isChecked();
        }

        @Override
        public int getBlockTitleId() {
            // Points the base title lookup at toggleTitle.
            return R.id.toggleTitle;
        }
    }

    /**
     * Maps the content's type string to a button kind.
     */
    enum Type {
        SWITCH("switch"),
        CHECKBOX("checkbox");

        private String value;

        Type(String name) {
            value = name;
        }

        /**
         * A linear, case-sensitive search over values(); it returns null when nothing matches,
         * including for a null string.
         */
        public static Type fromValue(String value) {
            for (Type t : Type.values()) {
                if (t.value.equals(value)) return t;
            }
            return null;
        }
    }

}
