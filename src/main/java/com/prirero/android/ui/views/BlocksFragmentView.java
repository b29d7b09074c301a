/*
 * Turns a list of block descriptions into views inside a relative container, stacked full width or
 * arranged in a two-column grid, and shows a post button when the nav document has a create-post
 * action. rebuildBlocks does the main work: it clears the container, strips position rules from
 * the fragment's current creators, reuses or creates a creator for each block info, and positions
 * each view through placeLeft, placeRight or placeFullWidth. Those helpers share the column
 * bookkeeping in BlocksViewState (each column's bottom view and accumulated height, plus a pending
 * side), which rebuildBlocks resets before every pass. Afterwards the fragment's creator list is
 * replaced by the creators built in that pass. The theme methods restyle the container, the
 * scroller and each creator from the nav theme.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import core.BlockFilter;
import core.BlockPredicate;
import core.BlockScroller;
import o.Injection;
import o.LogFacade;
import core.Flags;
import o.DocNavView;
import core.NavActionClickListener;
import core.PredicateChain;

/**
 * View for a blocks fragment; the nav document and fragment come through the superclass, and the
 * theme is applied once during construction.
 */
public final class BlocksFragmentView
        extends DocNavView<NavDoc, BlocksNavFragment> {

    /**
     * The field initializer runs after the superclass constructor returns and before applyTheme
     * in the constructor body, which reads this state.
     */
    private       BlocksViewState state    = new BlocksViewState(getContentView());
    /**
     * Input to rebuildBlocks; while it is null a rebuild does nothing and leaves the current views
     * in place. The entry at position i gets view id i + 1.
     */
    public        List<BlockInfo<?, ?>> blockInfos;

    public BlocksFragmentView(BlocksNavFragment fragment, NavDoc navDoc, View containerView) {
        super(fragment, navDoc, containerView);

        applyTheme();
    }

    /**
     * Synchronized, so concurrent rebuilds on the same instance run one after another rather than
     * interleaving their changes to the shared column state.
     */
    public final synchronized void rebuildBlocks() {
        if (blockInfos == null) {return;}

        // Container and column state are reset together; if the old bottoms or heights survived,
        // the first new block would be positioned BELOW a view that was just removed.
        state.blocksContainer.removeAllViews();
        state.scroller.reset();

        state.leftColumnBottom = null;
        state.rightColumnBottom = null;
        state.leftHeight = 0;
        state.rightHeight = 0;
        state.pendingSide = GroupBelowPrevious.NONE;

        // Reused creators keep their LayoutParams object, and addRule only adds, so rules from the
        // previous pass must be removed. Otherwise a block that moved columns would keep its old
        // LEFT_OF or BELOW constraint.
        for (BlockCreator<?, ?, ?> bc : getFragment() != null
                ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList()) {
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) bc.viewHolder.getBlockView().getLayoutParams();
            for (HomePositionRules rule : HomePositionRules.values()) {
                layoutParams.removeRule(rule.value);
            }
        }

        /* create anchors as fulcrum for block alignments */
        LayoutInflater inflater = getFragment().getActivity().getLayoutInflater();
        // A new anchor is needed on every pass because removeAllViews dropped the old one. It must
        // be added before any block is placed, since placeLeft and placeRight lay blocks out
        // against its id.
        state.anchorView = inflater.inflate(2131624093, state.blocksContainer, false);
        state.blocksContainer.addView(state.anchorView);

        List<BlockCreator<?, ?, ?>> existingBlockCreators = new ArrayList<>();

        JsonNode navTheme = ThemeHelper.instance().themes().getNav(getNavDoc());
        for (int i = 0; i < blockInfos.size(); i++) {
            BlockInfo blockInfo = blockInfos.get(i);
            // view ids start at 1
            int index = i + 1;
            // A matching creator from the previous pass is reused with updated info and a new id;
            // otherwise a new view is created in the container with index as its id.
            BlockCreator<?, ?, ?> blockCreator = findCreator(blockInfo);
            try {
                BlockCreator newBlockCreator;

                if (blockCreator == null) {
                    newBlockCreator = blockInfo.getNewBlockCreator().createNewBlockView(state.blocksContainer, index)
                            .withNavThemeDirectives(navTheme)
                            .registerReloadTriggers()
                            .adjustViewHeight();

                } else {
                    newBlockCreator = blockCreator.withUpdatedBlockInfo(blockInfo).withNewViewId(index);
                }
                // View setup and theming are passed as a callback, so they run when the creator's
                // lazy data load invokes it, not necessarily before this method continues.
                newBlockCreator.loadLazyBlockData(() -> newBlockCreator
                        .setupBlockView()
                        .themeBlockView());

                // set the layout constraints. ie. whether this is a block in a column or whether it should be siloed
                ViewGroup blockContainerView = newBlockCreator.viewHolder.getBlockView();
                BlockInfo.UiInfo uiInfo = newBlockCreator.getUiInfo();
                // The label lets the block-type switch below jump past setLayoutParams and the
                // next-below check. The params object is the view's own, so the margin changes
                // made there still reach the view.
                layout:
                if (uiInfo != null) {
                    BlockInfo.UiInfo.Width width = uiInfo.getWidth();
                    // The height multiplier is a relative unit added to a column's height counter,
                    // not a pixel size.
                    int viewHeightMultiple = uiInfo.getHeight().getHeightMultiplier();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blockContainerView.getLayoutParams();

                    // put the view in the correct position
                    if (Flags.INSTANCE.isBlockLayoutEnabled()) {
                        // Example with four blocks of multiplier 1, sized HALF, HALF, FULL, HALF:
                        // the first goes left (1/0), the second right (1/1), the third full width
                        // below the left bottom (2/2), the fourth left below the full-width block
                        // (3/2).
                        if (state.pendingSide != GroupBelowPrevious.NONE) {
                            // the previous block requires this one to be placed below it

                            if (width == BlockInfo.UiInfo.Width.FULL) {
                                // widen this view as well
                                placeFullWidth(layoutParams, blockContainerView, viewHeightMultiple);
                            } else {
                                // A pending LEFT puts a half block under the previous block's
                                // column even when the other column is shorter.
                                if (state.pendingSide == GroupBelowPrevious.LEFT) {
                                    placeLeft(layoutParams, blockContainerView, viewHeightMultiple);
                                } else {
                                    placeRight(layoutParams, blockContainerView, viewHeightMultiple);
                                }
                            }
                            // A pending side applies only to the block placed immediately after
                            // it.
                            state.pendingSide = GroupBelowPrevious.NONE;
                        } else if (state.leftHeight == state.rightHeight) {
                            // there is no pending side, and both columns are the same height

                            if (width == BlockInfo.UiInfo.Width.FULL) {
                                placeFullWidth(layoutParams, blockContainerView, viewHeightMultiple);
                            } else {
                                // we put ourselves on the left
                                placeLeft(layoutParams, blockContainerView, viewHeightMultiple);
                            }
                        } else if (state.leftHeight > state.rightHeight) {
                            // the left column has more height. we're placing ourselves to the right
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeRight(layoutParams, blockContainerView, viewHeightMultiple);
                            } else {
                                // we're full width; simply position it so that the left edge aligns to the screen's left edge
                                placeFullWidth(layoutParams, blockContainerView, viewHeightMultiple);
                            }
                        } else if (state.leftHeight < state.rightHeight) {
                            // the right column has more height. we're placing ourselves to the left
                            if (width == BlockInfo.UiInfo.Width.HALF) {
                                placeLeft(layoutParams, blockContainerView, viewHeightMultiple);
                            } else {
                                // we're taking up the full width anyway, so simply position it so that the left edge aligns
                                // with the screen's left edge
                                placeFullWidth(layoutParams, blockContainerView, viewHeightMultiple);
                            }
                        }
                    } else {
                        // With the flag off, every block is stacked full width in list order.
                        placeFullWidth(layoutParams, blockContainerView, viewHeightMultiple);
                    }

                    // exclude banner image from margins, the entire block should be width is equal to a full-width
                    // exclude separator from left/right margins
                    // (these blocks skip the rest of the layout step)
                    BlockInfo<?, ?> blockInfo2 = newBlockCreator.getBlockInfo();
                    // BANNER_IMAGE loses only its side margins. The other three types also lose
                    // top and bottom margins. Column counters have already been updated by the
                    // place call, but a next-below request from these blocks is never read.
                    if(blockInfo2 != null) {
                        switch (blockInfo2.getBlockType()) {
                            case BANNER_IMAGE:
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                                break layout;
                            case LIST_HEADER:
                            case SEPARATOR:
                            case TOGGLE:
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                                layoutParams.topMargin = 0;
                                layoutParams.bottomMargin = 0;
                                break layout;
                            default:
                                break;
                        }
                    }

                    // apply the layout constraints
                    blockContainerView.setLayoutParams(layoutParams);

                    // A full-width block is the bottom of both columns, so it matches
                    // rightColumnBottom and sets RIGHT. A block placed on the left sets LEFT.
                    if (uiInfo.isNextBlockBelowRequired()) {
                        if (blockContainerView == state.rightColumnBottom) {
                            state.pendingSide = GroupBelowPrevious.RIGHT;
                        } else {
                            state.pendingSide = GroupBelowPrevious.LEFT;
                        }
                    }
                }

                /* Could get an exception that says
                 * java.lang.IllegalStateException
                 * The specified child already has a parent.
                 * You must call removeView() on the child's parent first.
                 */
                if (newBlockCreator.viewHolder.getBlockView().getParent() != null) {
                    ((ViewGroup) newBlockCreator.viewHolder.getBlockView().getParent())
                        .removeView(newBlockCreator.viewHolder.getBlockView());
                }
                state.blocksContainer.addView(newBlockCreator.viewHolder.getBlockView());

                // store the block within the existing creators
                existingBlockCreators.add(newBlockCreator);
            } catch (Exception e) {
                // A failing block is logged and skipped. It is not added to existingBlockCreators,
                // so a reused creator that fails is unregistered and dropped below.
                LogFacade.logError(e, "Malformed block's data found for: " + blockInfo.getId());
            }
        }

        // find post action and set up post button style
        NavigationBarAction postAction = null;
        // The loop does not break, so when several actions share the path, the last one is used.
        for (NavigationBarAction action : getNavDoc().getNavigationBarActions()) {
            if ("feed-ui/create-post".equals(action.getPath())) {
                postAction = action;
            }
        }
        state.postContainer.setVisibility((postAction != null) ? View.VISIBLE : View.GONE);

        if (postAction != null) {
            ContrastModeHelper contrastModeHelper = Injection.getContrastModeHelper();
            JsonNode navBar = ThemeHelper.instance().themes()
                .getDefault()
                .path("navigation_bar");

            // set background
            boolean contrastModeApplied = (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default);
            // With any non-default appearance, contrast-mode colors replace the theme's
            // navigation_bar colors. White is the fallback on both paths.
            @ColorInt int backgroundColor = contrastModeApplied ?
                    contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.WHITE) :
                    ThemeHelper.instance().parseColor(navBar.path("background_color").asText(), Color.WHITE);
            state.postContainer.setBackgroundColor(backgroundColor);

            @ColorInt int mainTextColor = contrastModeApplied ?
                contrastModeHelper.colorFor(ContrastModeColor.Primary, Color.WHITE) :
                ThemeHelper.instance().parseColor(navBar.path("title").path("font_color").asText(), Color.WHITE);

            // ColorStateList checks these state sets in order. A negated attribute matches when
            // the state is false, so a disabled button gets light gray text.
            int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { -android.R.attr.state_enabled } // disabled
            };
            int[] colors = new int[] {
                mainTextColor,
                Color.LTGRAY
            };

            ColorStateList stateList = new ColorStateList(states, colors);

            state.postButton.setTextColor(stateList);
            state.postButton.setText(postAction.getTitle());
            // The listener keeps a reference to this view; clearReferences removes it.
            state.postButton.setOnClickListener(new NavActionClickListener(this, postAction));
            }

        // The fragment's list is changed in place. Reused creators are removed first so that only
        // creators left over from the previous pass get unregistered.
        List<BlockCreator<?, ?, ?>> blockCreators = getFragment() != null ?
                getFragment().blockCreators : Collections.emptyList();
        blockCreators.removeAll(existingBlockCreators);

        for (BlockCreator bc : blockCreators) {
            bc.unregisterFromChanges();
        }

        // Clearing and then adding rebuilds the list in blockInfos order, leaving out blocks that
        // failed.
        blockCreators.clear();

        // add new creators
        blockCreators.addAll(existingBlockCreators);

        // Runs after the list is replaced, so the filter sees this pass's creators.
        focusHintEditText();
    }

    // re-enables the given view
    public static Unit enableView(View view) {
        view.setEnabled(true);
        return null;
    }

    // re-enables the given view
    public static Unit reEnableView(View view) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Linear scan that returns the first creator accepting the info, or null when none matches or
     * there is no fragment. This is called once per block, so a rebuild scans the list once for
     * each block.
     */
    @Nullable
    private BlockCreator<?, ?, ?> findCreator(@NonNull BlockInfo<?, ?> blockInfo) {
        for(BlockCreator bc : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            if (bc.isFromBlockInfo(blockInfo)) {
                return bc;
            }
        }
        return null;
    }


    // if there's a single shot feed (ie. single hint edit text block),
    //   show the soft keyboard
    private void focusHintEditText() {

        // The hint predicate is chained onto a filter over the current creators. The keyboard is
        // shown only when exactly one creator matches; zero or several matches do nothing.
        BlockFilter<BlockCreator<?, ?, ?>> filter = BlockFilter.create(getFragment() != null ?
                getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList());
        BlockPredicate<BlockCreator<?, ?, ?>> isHintEditText = blockCreator ->
                blockCreator instanceof HintEditTextBlockCreator;
        List<BlockCreator<?, ?, ?>> blockViews =
            new BlockFilter<>(filter.params, new PredicateChain<>(filter.iterator, isHintEditText)).filter();

        if (blockViews.size() == 1) {
            HintEditTextBlockCreator blockView = (HintEditTextBlockCreator) blockViews.get(0);
            blockView.focusEditTextAndShowSoftKeyboard();
        }

    }

    /**
     * The block spans from the parent's left edge to the anchor. Half of the gutter dimension goes
     * on its right side, so a left and a right block together leave one full gutter between them.
     */
    private void placeLeft(RelativeLayout.LayoutParams lp, ViewGroup viewGroup, int viewHeightMultiple) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.LEFT_OF, state.anchorView.getId());
        lp.rightMargin = (int) viewGroup.getContext().getResources().getDimension(2131165289) / 2;

        // Must run before leftColumnBottom is updated; otherwise the rule would place the view
        // BELOW its own id.
        alignBelowLeft(lp);

        state.leftColumnBottom = viewGroup;
        state.leftHeight += (viewHeightMultiple);
    }

    /**
     * The first block in a column has no bottom yet, so it aligns to the parent's top.
     */
    private void alignBelowLeft(RelativeLayout.LayoutParams lp) {
        if (state.leftColumnBottom != null) {
            lp.addRule(RelativeLayout.BELOW, state.leftColumnBottom.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Mirror of placeLeft: spans from the anchor to the parent's right edge, with half the gutter
     * as its left margin.
     */
    private void placeRight(RelativeLayout.LayoutParams lp, ViewGroup viewGroup, int viewHeightMultiple) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.RIGHT_OF, state.anchorView.getId());
        lp.leftMargin = (int) viewGroup.getContext().getResources().getDimension(2131165289) / 2;

        alignBelowRight(lp);

        state.rightColumnBottom = viewGroup;
        state.rightHeight += (viewHeightMultiple);
    }

    private void alignBelowRight(RelativeLayout.LayoutParams lp) {
        if (state.rightColumnBottom != null) {
            lp.addRule(RelativeLayout.BELOW, state.rightColumnBottom.getId());
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Full-width blocks take the whole gutter dimension as their margin on both sides.
     */
    private void placeFullWidth(RelativeLayout.LayoutParams lp, ViewGroup viewGroup, int viewHeightMultiple) {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.leftMargin = lp.rightMargin = (int) viewGroup.getContext().getResources().getDimension(2131165289);

        // pick the column that is lower, and align the edge below that column
        if (state.leftHeight >= state.rightHeight) {
            alignBelowLeft(lp);
            state.leftHeight += viewHeightMultiple;
            // now that we're full width, the right height now equals the left height
            state.rightHeight = state.leftHeight;
        } else {
            alignBelowRight(lp);
            state.rightHeight += viewHeightMultiple;

            // now that we're full width, the left height now equals the right height
            state.leftHeight = state.rightHeight;
        }

        // full-width block is always the bottom of both columns
        state.leftColumnBottom = viewGroup;
        state.rightColumnBottom = viewGroup;
    }

    /**
     * Called from the constructor and from reapplyTheme; it reads state, so state must already be
     * initialised.
     */
    @Override
    public final void applyTheme() {
        super.applyTheme();

        JsonNode navTheme = ThemeHelper.instance().themes().getNav(getNavDoc());
        Themer.applyBackgroundView("view", state.blocksContainer, navTheme, ContrastModeColor.Background4);
        Themer.applyScroll("view", state.scroller, navTheme, null);
    }

    /**
     * Rethemes every current creator with the latest nav theme, then the container and scroller.
     */
    public final void reapplyTheme() {
        JsonNode navTheme = ThemeHelper.instance().themes().getNav(getNavDoc());
        for (BlockCreator<?, ?, ?> blockCreator : (getFragment() != null ? getFragment().blockCreators : Collections.<BlockCreator<?, ?, ?>>emptyList())) {
            blockCreator.withNavThemeDirectives(navTheme).reThemeBlockView();
        }
        applyTheme();
    }

    /**
     * Removes views only. Creators and column state stay as they are until rebuildBlocks resets
     * them.
     */
    public final void clearViews() {
        state.blocksContainer.removeAllViews();
        state.scroller.reset();
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        state.postButton.setOnClickListener(null);
    }

    @Override
    public final DocNavView.ViewHolder getViewHolder() {
        return this.state;
    }

    /**
     * Holds the views looked up once from the root view, plus the mutable column state shared by
     * rebuildBlocks and the placement helpers.
     */
    public final class BlocksViewState extends DocNavView.ViewHolder {

        // storage for the left boundary point of the layout grid
        View anchorView;
        /**
         * Last view placed in each column; BELOW rules for the next block in that column point to
         * its id. A full-width block is stored in both.
         */
        ViewGroup leftColumnBottom;
        ViewGroup rightColumnBottom;
        /**
         * Column the next block must join because the previous block requested it; NONE when there
         * is no request.
         */
        GroupBelowPrevious pendingSide = GroupBelowPrevious.NONE;
        /**
         * Sums of height multipliers per column, compared to decide where the next block goes.
         */
        int leftHeight = 0;
        int rightHeight = 0;

        protected final BlockScroller     scroller;
        protected final RelativeLayout    blocksContainer;
        protected final ViewGroup         postContainer;
        protected final MaterialButton    postButton;

        public BlocksViewState(View rootView) {
            super(rootView);
            this.scroller = rootView.findViewById(R.id.scroller);
            this.blocksContainer = rootView.findViewById(R.id.blocks_container);
            this.postContainer = rootView.findViewById(R.id.post_container);
            this.postButton = rootView.findViewById(R.id.post_button);
        }
    }

    /**
     * NONE means no pending placement; LEFT and RIGHT name the column the next block must join.
     */
    public enum GroupBelowPrevious {
        NONE, LEFT, RIGHT
    }

    /**
     * Lists every rule the placement helpers add, so removing all of them returns a reused view to
     * an unpositioned state.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),    RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        /**
         * RelativeLayout rule constant passed to removeRule.
         */
        final int value;
        HomePositionRules(int value) {
            this.value = value;
        }
    }
}
