/*
 * Builds the view for a card's tag list: a RelativeLayout with an optional bold title and a
 * horizontal scroll view holding a row of TagViews, one per TagElementImpl. setupView stores the
 * parent and hands the config to the presenter. The enable/disable and set methods store the
 * flags, title and list that getView reads later. setMargin and setupView must both run before the
 * first getView, because building reads cardElementMargin and parent's context. getView builds the
 * tree once and afterwards only detaches it from its old parent. Tapping a tag that has an action
 * runs a script link, updates the selection when selectable and recolors every tag. Each coloring
 * pass runs a runtime integrity check.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import util.Utils;
import internal.CheckType;
import internal.ClassResolver;
import internal.IntegrityFailure;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    public static final String DEFAULT_TITLE_COLOR = "#808080";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    private static final String TRANSPARENT_COLOR = "#00000000";

    /**
     * Singleton that turns color strings into color ints for every title and tag color set here.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    /**
     * Title margins in dp: 8 on the left, 8 below the title and 0 elsewhere.
     */
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    /**
     * Gap in dp between the title and the scroll view; it drops to 0 when no title is shown.
     */
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;

    /**
     * Width in dp of the empty spacer views placed before the first tag and after the last.
     */
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 8;

    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;

    private RelativeLayout mainContainer;
    private HorizontalScrollView horizontalScrollView;
    private TagElementPresenterImpl tagElementPresenter;

    /**
     * Insertion order matches the list order, so tags are laid out and recolored in that order.
     * Keys are compared by identity, since TagElementImpl defines no equals or hashCode.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();

    private CardElementMargin cardElementMargin;

    private String title;
    private List<TagElementImpl> tagElements;

    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;

    /**
     * The presenter gets this view so it can call the enable, disable and set methods during
     * setup.
     */
    public TagElementViewImpl() {
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    @Override
    public void setupView(View view) {
        // Stores the view whose context every init method below uses to create child views.
        setParent(view);
        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public View getView() {
        // A built container is reused, but it is detached first because Android throws when a view
        // that still has a parent is added to another.
        if (mainContainer != null)
            removeViewFromParentEventually();
        else {
            // initContainer must run first, since the later steps change mainContainer and
            // horizontalScrollView.
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mainContainer.getParent();
            viewGroup.removeView(mainContainer);
        }
    }

    /**
     * The BELOW rule points the scroll view at the title's id, so it sits under the title whatever
     * the order in which the children are added.
     */
    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        horizontalScrollView = new HorizontalScrollView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        params.setMargins(Utils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(params);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        mainContainer.addView(horizontalScrollView);
    }

    /**
     * Uses the margins from setMargin, converted from dp, so setMargin must have been called or
     * getMargin calls fail on null.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(Utils.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getTopMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getRightMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getBottomMargin().intValue()));
        mainContainer.setLayoutParams(params);
    }

    /**
     * When there is no title, the scroll view's layout params are replaced so that it starts at
     * the top with no gap.
     */
    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView titleText = initTitle();
            mainContainer.addView(titleText);
        } else
            updateHorizontalScrollViewMargin();
    }

    /**
     * The new params drop the BELOW rule along with the 8 dp top margin, which is fine because no
     * title view exists to align to.
     */
    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                Utils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(params);
    }

    /**
     * The id set here is the one the scroll view's BELOW rule refers to.
     */
    private TextView initTitle() {
        Context context = parent.getContext();

        TextView titleText = new TextView(context);
        titleText.setId(R.id.cb_tag_list_title);
        titleText.setText(title);
        titleText.setTextColor(themeHelper.getColor(DEFAULT_TITLE_COLOR).intValue());
        titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(Utils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                Utils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                Utils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                Utils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
        titleText.setLayoutParams(params);

        return titleText;
    }

    /**
     * With the list disabled the scroll view stays empty, and tagsMap is never filled or given
     * click listeners.
     */
    public void addElementsEventually() {
        if (isListEnabled) {
            LinearLayout linearLayout = initList();
            horizontalScrollView.addView(linearLayout);
        }
    }

    /**
     * Child order is spacer, tags, spacer, so three tags give five children.
     */
    private LinearLayout initList() {
        Context context = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setPadding(Utils.dpToPx(HORIZONTAL_LIST_LEFT_PADDING),
                Utils.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                Utils.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING),
                Utils.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING));

        // Fills tagsMap before the loop below reads its values.
        initTagsMap();

        // Add start space
        View emptyView = new View(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(emptyView);

        for (TagView tagElement : tagsMap.values()) {
            linearLayout.addView(tagElement);
        }

        // Add end space
        emptyView = new View(context);
        // The trailing spacer is TAGS_LIST_HORIZONTAL_PADDING (8 dp) wide.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(emptyView);

        return linearLayout;
    }

    /**
     * Requires setList to have supplied a non-null list. Each element gets its label, its colors
     * and, if it has an action, a click listener.
     */
    private void initTagsMap() {
        Context context = parent.getContext();

        for (TagElementImpl tagElement : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tagElement.getLabel());

            setTagBackgroundAndStrokeColor(tagView, tagElement);
            setTagAction(tagView, tagElement);

            tagsMap.put(tagElement, tagView);
        }
    }

    /**
     * Runs the integrity check, then colors the tag according to its selection state. This method
     * runs once per tag at build time and again for every tag on each click.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tagElement) {
        try {
            // Runtime integrity check: cached values are reloaded when missing or stale
            check: {
                // break check skips straight to the coloring when no application context is
                // available.
                Object[] checksums;
                cached: {
                    reload: {
                        try {
                            // Same cache scheme as TagElementImpl.getBackgroundColor, but with its
                            // own static fields and a 1872 ms window. A -1 stamp or a stale stamp
                            // breaks out to recompute; otherwise the cached array is reused.
                            int index = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long lastCheck = ((Class) ClassResolver.resolve(index,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19693),
                                    93 - (ViewConfiguration.getTapTimeout() >> 16)))
                                    .getField("AudioAttributesCompatParcelizer").getLong(null);
                            if (lastCheck == -1L) {
                                break reload;
                            }
                            if (lastCheck + 1872L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break reload;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int index = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                        char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 19695);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        checksums = (Object[]) ((Class) ClassResolver.resolve(index, key,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 93))
                                .getField("read").get(null);
                        break cached;
                    }
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break check;
                    }
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        // The write call here takes a third argument, the constant 4, after the
                        // context and the identity hash.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityHashCode;
                        args[0] = context;
                        checksums = (Object[]) Class.forName("org.joda.time.field.RemainderDateTimeField")
                                .getMethod("write", Context.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(18 - (android.os.Process.myPid() >> 22),
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 19694),
                            93 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("read").set(null, checksums);
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int index = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class) ClassResolver.resolve(index,
                            (char) (19695 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 93))
                            .getField("AudioAttributesCompatParcelizer").set(null, timestamp);
                }
                // Element 1 is the expected value and element 0 the computed one, each in slot 0
                // of an int array.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    // On a mismatch, two values derived from the checksum array are gathered as
                    // details for the IntegrityFailure before the failure below.
                    List<Object> details = new ArrayList<>();
                    Object firstDetail;
                    try {
                        Object[] args = {checksums};
                        int index = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34;
                        char key = (char) (11456 - TextUtils.lastIndexOf("", '0'));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        firstDetail = ((Class) ClassResolver.resolve(index, key,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(firstDetail);
                    Object secondDetail;
                    try {
                        Object[] args = {checksums};
                        secondDetail = ((Class) ClassResolver.resolve(34 - TextUtils.getTrimmedLength(""),
                                (char) (11457 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                1134 - View.MeasureSpec.getMode(0))).getMethod("write", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondDetail);
                    new IntegrityFailure(actual, expected, CheckType.write, details);
                    // Deliberately fails on a mismatch
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // A selected tag uses its selected text color and is filled and outlined with its
            // background color. An unselected tag uses its default text color, a transparent fill
            // and an outline in its background color. A null or empty color switches to the class
            // defaults; otherwise the default is passed to getColorOrDefault as a fallback.
            String backgroundColor = tagElement.getBackgroundColor();

            if (tagElement.isSelected()) {
                tagView.setTextColor(themeHelper.getColor(tagElement.getTextSelectedColor()).intValue());

                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    tagView.setTagBackgroundColor(themeHelper.getColorOrDefault(backgroundColor,
                            Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
                    tagView.setTagStrokeColor(themeHelper.getColorOrDefault(backgroundColor,
                            Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
                } else {
                    tagView.setTagBackgroundColor(themeHelper.getColor(DEFAULT_TAG_BACKGROUND_COLOR));
                    tagView.setTagStrokeColor(themeHelper.getColor(DEFAULT_TAG_STROKE_COLOR));
                }
            } else {
                tagView.setTextColor(themeHelper.getColor(tagElement.getTextDefaultColor()).intValue());
                tagView.setTagBackgroundColor(themeHelper.getColor(TRANSPARENT_COLOR));

                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    tagView.setTagStrokeColor(themeHelper.getColorOrDefault(backgroundColor,
                            Color.parseColor(DEFAULT_TAG_STROKE_COLOR)));
                } else {
                    tagView.setTagStrokeColor(themeHelper.getColor(DEFAULT_TAG_STROKE_COLOR));
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Tags without an action get no listener, so tapping them never changes the selection.
     */
    private void setTagAction(TagView tagElement, TagElementImpl item) {
        ActionElementImpl action = item.getAction();
        if (action != null) {
            setActionClickListener(tagElement, item, action);
        }
    }

    public void setActionClickListener(TagView tagElement, TagElementImpl item, ActionElementImpl action) {
        // Order matters: the script runs first, then the selection is updated, and only then are
        // all tags recolored so the old selection loses its highlight.
        tagElement.setOnClickListener(v -> {
            runScript(action);
            changeSelectableStatus(item);
            updateTagsBackgroundColor();
        });
    }

    /**
     * Builds one link of the form runscript?{"path":"<path>","params":<params>}. The path is put
     * inside quotes and the params are inserted as-is, so the params must already be JSON text.
     * For example, path a/b with params {"x":1} gives ?{"path":"a/b","params":{"x":1}}.
     */
    private void runScript(ActionElementImpl action) {
        List<String> actionInfo = new ArrayList<>();
        String runScriptAction = "prirero://runscript";
        String actionLink = runScriptAction + "?" + "{"
                + "\"path\":" + "\"" + action.getActionPath() + "\","
                + "\"params\":" + action.getActionParams()
                + "}";

        actionInfo.add(actionLink);

        Utils.run(actionInfo);
    }

    /**
     * Single selection: every element is cleared and then the clicked one is set, so tapping an
     * already selected tag leaves it selected. When not selectable, nothing changes.
     */
    private void changeSelectableStatus(TagElementImpl selectedItem) {
        if (isSelectable) {
            for (TagElementImpl tagElement : tagElements) {
                tagElement.selected(false);
            }
            selectedItem.selected(true);
        }
    }

    /**
     * Recolors every tag, not only the two whose state changed, and so runs the integrity check
     * once per tag.
     */
    private void updateTagsBackgroundColor() {
        Set<TagElementImpl> tagKeys = tagsMap.keySet();

        for (TagElementImpl tagElement : tagKeys) {
            TagView tagView = tagsMap.get(tagElement);
            setTagBackgroundAndStrokeColor(tagView, tagElement);
        }
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    /**
     * Stores the caller's list itself, so selection changes made on click mutate the same element
     * objects.
     */
    @Override
    public void setList(List<TagElementImpl> tagElements) {
        this.tagElements = tagElements;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
