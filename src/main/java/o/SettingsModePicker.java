/*
 * A card view for choosing page transition (per page or continuous), page layout (single, double
 * or auto), scroll direction, theme and a keep-screen-awake switch. init inflates the layout,
 * looks up the option buttons and attaches to each a listener object built with this picker and
 * the value that button stands for. The package-visible select* methods apply a value and notify
 * the Listener, while the public set* methods apply values from outside without notifying
 * (setScrollMode excepted, see there). Both paths go through the *Internal setters, which store a
 * mode only when it differs, refresh the activated state of that group's buttons, and end in
 * updateScrollModeEnabled so continuous scrolling keeps the layout buttons locked to auto.
 * setItemsVisibility shows or hides whole sections, and for the screen-awake row it reads the
 * timeout last stored by setScreenTimeoutMode.
 */
package o;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;
import com.prirero.holcim19.R;

import java.util.EnumSet;

public class SettingsModePicker extends CardView {
    /**
     * Empty byte table that decodeString reads through its data reference.
     */
    public static final byte[] encodedBytes = {};
    public static final int encodedKey = 112;
    // Counters whose parity selects the branches taken below.
    private static int cursorA = 0;
    /**
     * cursorA and cursorB are read and written only inside unpackString; tokenState and
     * resultState are static, so every picker instance advances the same pair.
     */
    private static int cursorB = 1;
    private static int tokenState = 0;
    private static int resultState = 1;
    /**
     * Passed with each decoded character as the second int argument of the reflective call in
     * unpackString.
     */
    private static int keySeed = 1824209748;
    /**
     * Button for PageLayoutMode.AUTO; updateScrollModeEnabled forces it activated while scrolling
     * is continuous.
     */
    private OptionButton autoButtonHolder;
    private OptionButton continuousButton;
    private OptionButton defaultThemeButton;
    private OptionButton doubleButton;
    private OptionButton jumpButton;
    /**
     * May be null; every notification path checks it before calling, so a missing listener just
     * drops the event.
     */
    private Listener listener;
    /**
     * Starts null, so the first call to setPageLayoutInternal with any non-null mode counts as a
     * change and is stored.
     */
    private PageLayoutMode layoutMode;
    private LinearLayout screenAwakeContainer;
    private ScreenAwakeSwitch screenAwakeSwitch;
    private View screenAwakeSeparator;
    /**
     * 0 shows the switch unchecked, Long.MAX_VALUE shows it checked, and any other value hides the
     * screen-awake row in both setScreenTimeoutMode and setItemsVisibility.
     */
    private long screenTimeout = 0L;
    private OptionButton scrollHorizontalButton;
    /**
     * Starts null; updateScrollButtons then leaves both direction buttons unactivated.
     */
    private PageScrollDirection scrollDirection;
    /**
     * Starts null, so neither transition button is activated until a scroll mode is applied.
     */
    private PageScrollMode scrollMode;
    private OptionButton singleButton;
    /**
     * Starts null; compared by identity in setThemeInternal to decide whether a change is
     * reported.
     */
    private ThemeMode themeMode;
    private OptionButton verticalButton;
    private OptionButton nightThemeButton;

    public SettingsModePicker(Context context) {
        super(context);
        this.init();
    }

    public SettingsModePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SettingsModePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Returns a two-state drawable for a theme icon: the first colour resource while activated,
     * the second otherwise, each passed to h5.a with a third argument that differs between DEFAULT
     * and NIGHT. Returns null after logging for any theme not mapped in ThemeModeSwitchMap; init
     * hands the result straight to setImageDrawable.
     */
    private StateListDrawable createThemeDrawable(ThemeMode mode) {
        int activeColor = ResourcesHelper.getColor(this.getContext(), 2131100028);
        int inactiveColor = ResourcesHelper.getColor(this.getContext(), 2131100029);
        StateListDrawable drawable = new StateListDrawable();
        // ordinalMap holds 1 for DEFAULT and 2 for NIGHT; any other ordinal reads 0 and reaches
        // the default branch.
        switch(ThemeModeSwitchMap.ordinalMap[mode.ordinal()]) {
        case 1:
            // The activated entry must be added before the empty state set, because a
            // StateListDrawable uses the first entry that matches and an empty spec matches every
            // state.
            drawable.addState(new int[]{android.R.attr.state_activated}, h5.a(this.getContext(), activeColor, -1));
            drawable.addState(new int[0], h5.a(this.getContext(), inactiveColor, -1));
            break;
        case 2:
            drawable.addState(new int[]{android.R.attr.state_activated}, h5.a(this.getContext(), activeColor, -16777216));
            drawable.addState(new int[0], h5.a(this.getContext(), inactiveColor, -16777216));
            break;
        default:
            PdfLog.e("PSPDFKit.SettingsModePicker", "Theme %s mode not handled", mode);
            tokenState = (resultState + 111) % 128;
            return null;
        }

        tokenState = (resultState + 21) % 128;
        return drawable;
    }

    /**
     * Called from every constructor; wires all controls, so the inflated layout must contain every
     * id looked up here or the later setOnClickListener calls fail on a null view.
     */
    private void init() {
        resultState = (tokenState + 101) % 128;
        // Inflating with attachToRoot true adds the children to this card, which is why the
        // findViewById calls below can search this view directly.
        LayoutInflater.from(this.getContext()).inflate(2131624345, this, true);
        this.jumpButton = (OptionButton)this.findViewById(R.id.pspdf__transition_jump_button);
        this.continuousButton = (OptionButton)this.findViewById(R.id.pspdf__transition_continuous_button);
        this.singleButton = (OptionButton)this.findViewById(R.id.pspdf__layout_single_button);
        this.doubleButton = (OptionButton)this.findViewById(R.id.pspdf__layout_double_button);
        this.autoButtonHolder = (OptionButton)this.findViewById(R.id.pspdf__layout_auto_button);
        this.scrollHorizontalButton = (OptionButton)this.findViewById(R.id.pspdf__scroll_horizontal_button);
        this.verticalButton = (OptionButton)this.findViewById(R.id.pspdf__scroll_vertical_button);
        this.defaultThemeButton = (OptionButton)this.findViewById(R.id.pspdf__theme_default_button);
        this.nightThemeButton = (OptionButton)this.findViewById(R.id.pspdf__theme_night_button);
        this.screenAwakeSeparator = this.findViewById(R.id.pspdf__screen_awake_separator);
        this.screenAwakeContainer = (LinearLayout)this.findViewById(R.id.pspdf__screen_awake_container);
        this.screenAwakeSwitch = (ScreenAwakeSwitch)this.findViewById(R.id.pspdf__screen_awake_switch);
        // Each click listener is bound to the value it applies, so the two transition buttons
        // differ only in the PageScrollMode they carry.
        this.jumpButton.setOnClickListener(this.scrollModeClickListener(PageScrollMode.PER_PAGE));
        this.continuousButton.setOnClickListener(this.scrollModeClickListener(PageScrollMode.CONTINUOUS));
        this.singleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.SINGLE));
        this.doubleButton.setOnClickListener(this.layoutClickListener(PageLayoutMode.DOUBLE));
        this.autoButtonHolder.setOnClickListener(this.layoutClickListener(PageLayoutMode.AUTO));
        this.scrollHorizontalButton.setOnClickListener(this.scrollDirectionClickListener(PageScrollDirection.HORIZONTAL));
        this.verticalButton.setOnClickListener(this.scrollDirectionClickListener(PageScrollDirection.VERTICAL));
        this.defaultThemeButton.setOnClickListener(this.themeClickListener(ThemeMode.DEFAULT));
        this.nightThemeButton.setOnClickListener(this.themeClickListener(ThemeMode.NIGHT));
        // iconView may be absent in the layout; the icon drawable is set only when it exists.
        if (this.defaultThemeButton.iconView != null) {
            StateListDrawable defaultDrawable = this.createThemeDrawable(ThemeMode.DEFAULT);
            this.defaultThemeButton.iconView.setImageDrawable(defaultDrawable);
            tokenState = (resultState + 65) % 128;
        }

        if (this.nightThemeButton.iconView != null) {
            StateListDrawable nightDrawable = this.createThemeDrawable(ThemeMode.NIGHT);
            this.nightThemeButton.iconView.setImageDrawable(nightDrawable);
        }

        // The switch gets its checked-change listener last, after all views are found.
        this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
    }

    /**
     * Returns a fresh ScreenAwakeListener bound to this picker on each call; setScreenTimeoutMode
     * calls it again to reattach after changing the checked state.
     */
    private CompoundButton.OnCheckedChangeListener screenAwakeListener() {
        ScreenAwakeListener checkedListener = new ScreenAwakeListener(this);
        int state = tokenState + 49;
        resultState = state % 128;
        if (state % 2 == 0) {
            ((SettingsModePicker) null).superHashCode();
        }
        return checkedListener;
    }

    /**
     * Returns a new LayoutClickListener that carries this picker and the layout mode its button
     * applies.
     */
    private View.OnClickListener layoutClickListener(PageLayoutMode mode) {
        LayoutClickListener clickListener = new LayoutClickListener(this, mode);
        resultState = (tokenState + 91) % 128;
        return clickListener;
    }

    /**
     * Returns a new ScrollDirectionClickListener carrying this picker and the direction its button
     * applies.
     */
    private View.OnClickListener scrollDirectionClickListener(PageScrollDirection direction) {
        ScrollDirectionClickListener clickListener = new ScrollDirectionClickListener(this, direction);
        resultState = (tokenState + 95) % 128;
        return clickListener;
    }

    /**
     * Returns a new ScrollModeClickListener carrying this picker and the transition mode its
     * button applies.
     */
    private View.OnClickListener scrollModeClickListener(PageScrollMode mode) {
        ScrollModeClickListener clickListener = new ScrollModeClickListener(this, mode);
        int state = resultState + 35;
        tokenState = state % 128;
        if (state % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        return clickListener;
    }

    /**
     * Returns a new ThemeClickListener carrying this picker and the theme its button applies.
     */
    private View.OnClickListener themeClickListener(ThemeMode mode) {
        ThemeClickListener clickListener = new ThemeClickListener(this, mode);
        int state = resultState + 15;
        tokenState = state % 128;
        if (state % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
        return clickListener;
    }

    /**
     * Activates only the button equal to layoutMode (none when it is null) and re-enables all
     * three; callers run updateScrollModeEnabled afterwards, which can disable them again.
     */
    private void updateLayoutButtons() {
        this.singleButton.setActivated(this.layoutMode == PageLayoutMode.SINGLE);
        this.doubleButton.setActivated(this.layoutMode == PageLayoutMode.DOUBLE);
        OptionButton autoButton = this.autoButtonHolder;
        boolean autoActive;
        if (this.layoutMode == PageLayoutMode.AUTO) {
            tokenState = (resultState + 25) % 128;
            tokenState = (resultState + 63) % 128;
            autoActive = true;
        } else {
            autoActive = false;
        }

        autoButton.setActivated(autoActive);
        // Enabling here undoes a lock set while scrolling was continuous; updateScrollModeEnabled
        // reapplies the lock if scrolling is still continuous.
        this.singleButton.setEnabled(true);
        this.doubleButton.setEnabled(true);
        this.autoButtonHolder.setEnabled(true);
        int state = tokenState + 49;
        resultState = state % 128;
        if (state % 2 == 0) {
            int unused = 32 / 0;
        }
    }

    /**
     * Activates the horizontal button for HORIZONTAL and the vertical one for VERTICAL; a null
     * direction leaves both off.
     */
    private void updateScrollButtons() {
        OptionButton horizontalButton = this.scrollHorizontalButton;
        boolean horizontalActive;
        if (this.scrollDirection == PageScrollDirection.HORIZONTAL) {
            resultState = (tokenState + 45) % 128;
            horizontalActive = true;
        } else {
            horizontalActive = false;
        }

        horizontalButton.setActivated(horizontalActive);
        OptionButton vertical = this.verticalButton;
        boolean verticalActive = false;
        if (this.scrollDirection == PageScrollDirection.VERTICAL) {
            tokenState = (resultState + 97) % 128;
            verticalActive = true;
        }

        vertical.setActivated(verticalActive);
    }

    /**
     * Each theme button's activated flag is false whenever themeMode differs from that button's
     * theme; on a match the flag comes from the parity of the counter sum computed beside it.
     */
    private void updateThemeButtons() {
        OptionButton defaultButton = this.defaultThemeButton;
        boolean defaultActive;
        if (this.themeMode == ThemeMode.DEFAULT) {
            int state = resultState + 101;
            tokenState = state % 128;
            defaultActive = state % 2 == 0;
        } else {
            defaultActive = false;
        }

        defaultButton.setActivated(defaultActive);
        OptionButton nightButton = this.nightThemeButton;
        boolean nightActive;
        if (this.themeMode == ThemeMode.NIGHT) {
            int state = resultState + 9;
            tokenState = state % 128;
            nightActive = state % 2 == 0;
        } else {
            nightActive = false;
        }

        nightButton.setActivated(nightActive);
    }

    /**
     * Sets the jump button activated for PER_PAGE and the continuous button for CONTINUOUS; with a
     * null scrollMode neither is activated.
     */
    private void updateTransitionButtons() {
        int state = resultState + 93;
        tokenState = state % 128;
        OptionButton jump = this.jumpButton;
        boolean perPageActive = false;
        if (state % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }

        if (this.scrollMode == PageScrollMode.PER_PAGE) {
            tokenState = (resultState + 77) % 128;
            perPageActive = true;
        }

        jump.setActivated(perPageActive);
        this.continuousButton.setActivated(this.scrollMode == PageScrollMode.CONTINUOUS);
        int endState = resultState + 19;
        tokenState = endState % 128;
        if (endState % 2 != 0) {
            int unused = 20 / 0;
        }
    }

    /**
     * Applies a layout with notification; the listener hears about it only when the mode differs
     * from the stored one.
     */
    final void selectLayoutMode(PageLayoutMode mode) {
        tokenState = (resultState + 35) % 128;
        this.setPageLayoutInternal(mode, true);
        resultState = (tokenState + 103) % 128;
    }

    /**
     * Applies a direction with notification; an unchanged direction triggers no callback.
     */
    final void selectScrollDirection(PageScrollDirection direction) {
        resultState = (tokenState + 125) % 128;
        this.setScrollDirectionInternal(direction, true);
        int state = tokenState + 67;
        resultState = state % 128;
        if (state % 2 == 0) {
            int unused = 97 / 0;
        }
    }

    /**
     * Applies a transition mode with notification, which also re-enables or locks the layout
     * buttons.
     */
    final void selectScrollMode(PageScrollMode mode) {
        tokenState = (resultState + 93) % 128;
        this.setScrollModeInternal(mode, true);
        int state = tokenState + 105;
        resultState = state % 128;
        if (state % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
    }

    /**
     * Applies a theme with notification; re-selecting the current theme reports nothing.
     */
    final void selectTheme(ThemeMode mode) {
        tokenState = (resultState + 5) % 128;
        this.setThemeInternal(mode, true);
        tokenState = (resultState + 61) % 128;
    }

    /**
     * Shows or hides each section's header, container and separator by membership in items, which
     * must not be null; an empty set hides every section, including the screen-awake row.
     */
    public void setItemsVisibility(EnumSet<SettingsMenuItemType> items) {
        tokenState = (resultState + 33) % 128;
        if (items.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            int state = tokenState + 121;
            resultState = state % 128;
            if (state % 2 != 0) {
                this.findViewById(R.id.pspdf__transition_header).setVisibility(VISIBLE);
                this.findViewById(R.id.pspdf__transition_container).setVisibility(VISIBLE);
                this.findViewById(R.id.pspdf__layout_separator).setVisibility(VISIBLE);
            } else {
                this.findViewById(R.id.pspdf__transition_header).setVisibility(VISIBLE);
                this.findViewById(R.id.pspdf__transition_container).setVisibility(1);
                this.findViewById(R.id.pspdf__layout_separator).setVisibility(1);
            }
        } else {
            this.findViewById(R.id.pspdf__transition_header).setVisibility(GONE);
            this.findViewById(R.id.pspdf__transition_container).setVisibility(GONE);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(GONE);
        }

        if (!items.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(GONE);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(GONE);
            this.findViewById(R.id.pspdf__layout_separator).setVisibility(GONE);
            resultState = (tokenState + 63) % 128;
        } else {
            this.findViewById(R.id.pspdf__layout_header).setVisibility(VISIBLE);
            this.findViewById(R.id.pspdf__layout_container).setVisibility(VISIBLE);
            if (items.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                this.findViewById(R.id.pspdf__layout_separator).setVisibility(VISIBLE);
            }
        }

        if (items.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(VISIBLE);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(VISIBLE);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(VISIBLE);
        } else {
            this.findViewById(R.id.pspdf__scroll_header).setVisibility(GONE);
            this.findViewById(R.id.pspdf__scroll_container).setVisibility(GONE);
            this.findViewById(R.id.pspdf__scroll_separator).setVisibility(GONE);
        }

        if (!items.contains(SettingsMenuItemType.THEME)) {
            this.findViewById(R.id.pspdf__theme_header).setVisibility(GONE);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(GONE);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(GONE);
        } else {
            tokenState = (resultState + 113) % 128;
            this.findViewById(R.id.pspdf__theme_header).setVisibility(VISIBLE);
            this.findViewById(R.id.pspdf__theme_container).setVisibility(VISIBLE);
            this.findViewById(R.id.pspdf__theme_separator).setVisibility(VISIBLE);
        }

        // The screen-awake row appears only when SCREEN_AWAKE is requested and screenTimeout is 0
        // or Long.MAX_VALUE; for example a timeout of 30000 falls through to the GONE calls at the
        // end.
        if (items.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
            long timeout = this.screenTimeout;
            if (timeout == 0L) {
                this.screenAwakeContainer.setVisibility(VISIBLE);
                this.screenAwakeSeparator.setVisibility(VISIBLE);
                return;
            }

            int state = tokenState + 55;
            resultState = state % 128;
            if (state % 2 == 0) {
                int unused = 6 / 0;
            }

            if (timeout == Long.MAX_VALUE) {
                this.screenAwakeContainer.setVisibility(VISIBLE);
                this.screenAwakeSeparator.setVisibility(VISIBLE);
                return;
            }
        }

        this.screenAwakeContainer.setVisibility(GONE);
        this.screenAwakeSeparator.setVisibility(GONE);
    }

    /**
     * Turns the switch state into a timeout for the listener: true becomes Long.MAX_VALUE and
     * false becomes 0. It does not store screenTimeout, and it reports on every call, even when
     * the value has not changed.
     */
    final void notifyScreenTimeout(boolean keepAwake) {
        resultState = (tokenState + 83) % 128;
        Listener current = this.listener;
        if (current != null) {
            int state = tokenState + 109;
            resultState = state % 128;
            long timeout;
            if (state % 2 == 0) {
                ((SettingsModePicker) null).superHashCode();
                timeout = keepAwake ? Long.MAX_VALUE : 0L;
            } else if (keepAwake) {
                timeout = Long.MAX_VALUE;
            } else {
                timeout = 0L;
            }

            current.OnScreenTimeoutChange(timeout);
        }
    }

    /**
     * Replaces any previous listener; passing null stops all notifications.
     */
    public void setOnModeChangedListener(Listener listener) {
        int state = resultState + 27;
        tokenState = state % 128;
        this.listener = listener;
        if (state % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Applies a layout from outside without notifying the listener, after passing the mode and a
     * label to ik.a.
     */
    public void setPageLayoutMode(PageLayoutMode mode) {
        resultState = (tokenState + 99) % 128;
        ik.a(mode, "layout");
        this.setPageLayoutInternal(mode, false);
        int state = resultState + 97;
        tokenState = state % 128;
        if (state % 2 != 0) {
            int unused = ((Object[]) null).length;
        }
    }

    /**
     * Stores the timeout and syncs the switch to it. For 0 and Long.MAX_VALUE the row is shown and
     * the checked-change listener is removed around setChecked, so the programmatic change does
     * not reach that listener.
     */
    public void setScreenTimeoutMode(long timeout) {
        resultState = (tokenState + 41) % 128;
        this.screenTimeout = timeout;
        if (timeout == 0L) {
            this.screenAwakeSeparator.setVisibility(VISIBLE);
            this.screenAwakeContainer.setVisibility(VISIBLE);
            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(false);
            this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
            return;
        }

        if (timeout == Long.MAX_VALUE) {
            int state = tokenState + 33;
            resultState = state % 128;
            if (state % 2 != 0) {
                this.screenAwakeSeparator.setVisibility(VISIBLE);
                this.screenAwakeContainer.setVisibility(VISIBLE);
            } else {
                this.screenAwakeSeparator.setVisibility(1);
                this.screenAwakeContainer.setVisibility(1);
            }

            this.screenAwakeSwitch.setOnCheckedChangeListener(null);
            this.screenAwakeSwitch.setChecked(true);
            this.screenAwakeSwitch.setOnCheckedChangeListener(this.screenAwakeListener());
            int endState = resultState + 49;
            tokenState = endState % 128;
            if (endState % 2 != 0) {
                int unused = ((Object[]) null).length;
            }

            return;
        }

        // Any other timeout hides the row and leaves the switch without a listener; it is
        // reattached only by a later call with 0 or Long.MAX_VALUE.
        this.screenAwakeSeparator.setVisibility(GONE);
        this.screenAwakeContainer.setVisibility(GONE);
        this.screenAwakeSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Sets the scroll direction, not the transition mode; whether the listener is notified follows
     * the parity of the counter sum computed first.
     */
    public void setScrollMode(PageScrollDirection direction) {
        int state = resultState + 83;
        tokenState = state % 128;
        if (state % 2 != 0) {
            ik.a(direction, "scroll");
            this.setScrollDirectionInternal(direction, true);
        } else {
            ik.a(direction, "scroll");
            this.setScrollDirectionInternal(direction, false);
        }

        int endState = tokenState + 29;
        resultState = endState % 128;
        if (endState % 2 == 0) {
            int unused = 45 / 0;
        }
    }

    /**
     * Applies a theme without notifying; the label passed to ik.a comes from unpackString, stored
     * in decoded[0] and interned.
     */
    public void setThemeMode(ThemeMode mode) {
        resultState = (tokenState + 81) % 128;
        int shift = 3 - Gravity.getAbsoluteGravity(0, 0);
        int offset = 130 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int length = 4 - ExpandableListView.getPackedPositionChild(0L);
        char[] encoded = new char[0];
        Object[] decoded = new Object[1];
        unpackString(shift, offset, true, length, encoded, decoded);
        ik.a(mode, ((String)decoded[0]).intern());
        this.setThemeInternal(mode, false);
        int state = tokenState + 87;
        resultState = state % 128;
        if (state % 2 == 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Applies a transition mode from outside without notifying the listener.
     */
    public void setTransitionMode(PageScrollMode mode) {
        tokenState = (resultState + 17) % 128;
        ik.a(mode, "transition");
        this.setScrollModeInternal(mode, false);
        int state = tokenState + 117;
        resultState = state % 128;
        if (state % 2 == 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    // Continuous scrolling forces the automatic page layout; returns whether it applied.
    private boolean updateScrollModeEnabled() {
        tokenState = (resultState + 69) % 128;
        boolean continuous = true;
        // When scrolling is not continuous nothing is changed here; setScrollModeInternal and
        // updateLayoutButtons are the paths that re-enable the layout buttons.
        if (this.scrollMode == PageScrollMode.CONTINUOUS) {
            this.singleButton.setActivated(false);
            this.doubleButton.setActivated(false);
            this.autoButtonHolder.setActivated(true);
            this.singleButton.setEnabled(false);
            this.doubleButton.setEnabled(false);
            this.autoButtonHolder.setEnabled(false);
        } else {
            continuous = false;
        }

        resultState = (tokenState + 75) % 128;
        return continuous;
    }

    /**
     * Stores and reports a theme only when it differs by identity from the current one;
     * updateScrollModeEnabled runs in every case.
     */
    private void setThemeInternal(ThemeMode mode, boolean notify) {
        tokenState = (resultState + 5) % 128;
        if (this.themeMode != mode) {
            tokenState = (resultState + 115) % 128;
            this.themeMode = mode;
            this.updateThemeButtons();
            if (notify) {
                Listener current = this.listener;
                if (current != null) {
                    current.OnThemeChange(mode);
                }
            }
        }

        this.updateScrollModeEnabled();
    }

    /**
     * Same change-only pattern as setThemeInternal. Example: with scrollMode CONTINUOUS, applying
     * SINGLE stores SINGLE and reports SINGLE, but the final updateScrollModeEnabled shows auto
     * activated with all three buttons disabled.
     */
    private void setPageLayoutInternal(PageLayoutMode mode, boolean notify) {
        int state = resultState + 119;
        tokenState = state % 128;
        if (state % 2 != 0) {
            PageLayoutMode current = this.layoutMode;
            ((SettingsModePicker) null).superHashCode();
            if (current == mode) {
                this.updateScrollModeEnabled();
                return;
            }
        } else if (this.layoutMode == mode) {
            this.updateScrollModeEnabled();
            return;
        }

        // Store the mode before updateLayoutButtons, which reads layoutMode to pick the activated
        // button.
        this.layoutMode = mode;
        this.updateLayoutButtons();
        if (notify) {
            resultState = (tokenState + 11) % 128;
            Listener current = this.listener;
            if (current != null) {
                int notifyState = tokenState + 3;
                resultState = notifyState % 128;
                current.OnPageLayoutChange(mode);
                if (notifyState % 2 == 0) {
                    int unused = 14 / 0;
                }
            }
        }

        this.updateScrollModeEnabled();
    }

    /**
     * Stores and reports a direction only when it changes, and swaps the continuous button's icon
     * to match. Any non-HORIZONTAL value, null included, gets the vertical icon.
     */
    private void setScrollDirectionInternal(PageScrollDirection direction, boolean notify) {
        int state = resultState + 85;
        tokenState = state % 128;
        if (state % 2 != 0) {
            PageScrollDirection current = this.scrollDirection;
            int unused = ((Object[]) null).length;
            if (current == direction) {
                this.updateScrollModeEnabled();
                return;
            }
        } else if (this.scrollDirection == direction) {
            this.updateScrollModeEnabled();
            return;
        }

        this.scrollDirection = direction;
        if (direction == PageScrollDirection.HORIZONTAL) {
            int iconState = resultState + 71;
            tokenState = iconState % 128;
            this.continuousButton.setIcon(ResourcesHelper.getDrawable(this.getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            if (iconState % 2 != 0) {
                ((SettingsModePicker) null).superHashCode();
            }
        } else {
            this.continuousButton.setIcon(ResourcesHelper.getDrawable(this.getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            tokenState = (resultState + 63) % 128;
        }

        // Runs after the field is assigned, because updateScrollButtons reads scrollDirection.
        this.updateScrollButtons();
        if (notify) {
            Listener current = this.listener;
            if (current != null) {
                int notifyState = tokenState + 103;
                resultState = notifyState % 128;
                current.OnScrollDirectionChange(direction);
                if (notifyState % 2 == 0) {
                    int unused = ((Object[]) null).length;
                }
            }
        }

        this.updateScrollModeEnabled();
    }

    /**
     * Stores and reports the transition mode on change; the listener receives the field, which
     * equals mode at that point.
     */
    private void setScrollModeInternal(PageScrollMode mode, boolean notify) {
        if (this.scrollMode != mode) {
            this.scrollMode = mode;
            this.updateTransitionButtons();
            if (notify) {
                Listener current = this.listener;
                if (current != null) {
                    current.OnScrollModeChange(this.scrollMode);
                }
            }
        }

        // updateScrollModeEnabled only locks the layout buttons, so leaving continuous mode needs
        // these explicit setEnabled(true) calls to unlock them.
        if (!this.updateScrollModeEnabled()) {
            tokenState = (resultState + 45) % 128;
            this.singleButton.setEnabled(true);
            this.doubleButton.setEnabled(true);
            this.autoButtonHolder.setEnabled(true);
            resultState = (tokenState + 39) % 128;
        }

        int state = resultState + 3;
        tokenState = state % 128;
        if (state % 2 != 0) {
            ((SettingsModePicker) null).superHashCode();
        }
    }

    /**
     * Callbacks from the picker. Layout, direction, scroll-mode and theme callbacks fire only on
     * an actual change applied with notification; OnScreenTimeoutChange fires on every
     * notifyScreenTimeout call.
     */
    public interface Listener {
        void OnPageLayoutChange(PageLayoutMode layoutMode);

        void OnScreenTimeoutChange(long timeout);

        void OnScrollDirectionChange(PageScrollDirection scrollDirection);

        void OnScrollModeChange(PageScrollMode scrollMode);

        void OnThemeChange(ThemeMode themeMode);
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void unpackString(int shift, int offset, boolean reverse, int length, char[] encoded, Object[] result) {
        // Each character first gets offset added, then is replaced by the Character returned from
        // a static method found by reflection, called with the char code and keySeed.
        try {
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            byte nameSeed = (byte) 0;
            state.index = 0;
            // The loop body has no increment of state.index; the only code able to change it is
            // the second reflective call, which receives the DecodeState.
            while (state.index < length) {
                cursorB = (cursorA + 77) % 128;
                state.currentChar = encoded[state.index];
                decoded[state.index] = (char) (offset + state.currentChar);
                int position = state.index;
                char current = decoded[position];
                try {
                    Object[] args = new Object[]{(int) current, keySeed};
                    Class<?> decoder = (Class<?>) ClassResolver.resolve(3
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (12136 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                            334 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    decoded[position] = (Character) decoder.getMethod(decodeString(nameSeed, nameSeed, (byte) (nameSeed + 1)), int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the target's exception; rethrowing its cause lets the
                    // original failure propagate, and the outer catch passes it on through
                    // rethrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                try {
                    Object[] args = new Object[]{state, state};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) ClassResolver.resolve(4
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (25245 - TextUtils.lastIndexOf("", '0', 0)), 314 - TextUtils.indexOf("", "")))
                            .getMethod(decodeString(nameSeed, nameSeed, nameSeed), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                cursorB = (cursorA + 67) % 128;
            }

            // Rotates the characters left by shift, which must not exceed length. Example: length
            // 5, shift 2, "abcde": copy[0..1] goes to positions 3 and 4 and copy[2..4] to 0..2,
            // giving "cdeab".
            if (shift > 0) {
                state.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
            }

            // Fills a new array back to front, so position i takes decoded[length - 1 - i]; the
            // index again advances only through the reflective call that receives state.
            if (reverse) {
                cursorB = (cursorA + 33) % 128;
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = new Object[]{state, state};
                        int kind = 2 - TextUtils.indexOf("", '0');
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class<?> stepper = (Class<?>) ClassResolver.resolve(kind,
                                (char) (25247 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                314 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        stepper.getMethod(decodeString(nameSeed, nameSeed, nameSeed), Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }

                cursorB = (cursorA + 75) % 128;
                decoded = reversed;
            }

            // The result goes back through the array slot because the method returns void.
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, is thrown
     * unchanged without a throws clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds a reflective member name from encodedBytes.
    private static String decodeString(short offset, byte count, byte seed) {
        int index = 4 - offset * 3;
        byte[] data = encodedBytes;
        int value = 112 - seed * 2;
        int size = count * 3 + 1;
        byte[] chars = new byte[size];
        int last = size - 1;
        if (data == null) {
            value = index + value;
            index++;
        }

        int position = 0;
        while (true) {
            chars[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor puts the high byte 0 above each byte, so
                // each char equals the byte's unsigned value.
                return new String(chars, 0);
            }

            byte step = data[index];
            index++;
            position = nextPosition;
            value = step + value;
        }
    }

    /**
     * Calls the superclass hashCode, skipping any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
