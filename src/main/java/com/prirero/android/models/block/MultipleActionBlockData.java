package com.prirero.android.models.block;

import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.io.Serializable;
import java.util.List;

/**
 * Block data of the new blocks, whose actions are grouped by where they show: the block itself,
 * the footer toolbar, the left and right action rows, links, the profile, the contextual menu,
 * the supplementary button, moderator buttons, loading previous entries and switching a toggle.
 */
public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = 1L;

    private Actions actions;
    private List<SwipeAction> swipeActions;

    @Override
    public Actions getActions() {
        return actions;
    }

    /**
     * The actions run by swiping the block's row, or null when it has none.
     */
    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    public class Actions implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo blockAction;
        private FeedToolbarActions feedToolbarActions;
        private List<AppScriptButton> leftActions;
        private List<AppScriptButton> rightActions;
        private AppScriptInfo links;
        private AppScriptInfo feedProfile;
        private FeedContextualMenu feedContextualMenu;
        private AppScriptInfo supplementary;
        private List<AppScriptButton> moderatorActions;
        private LoadPreviousAction loadPrevious;
        private AppScriptInfo toggle;

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public List<AppScriptButton> getLeftActions() {
            return leftActions;
        }

        public List<AppScriptButton> getRightActions() {
            return rightActions;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }

        public LoadPreviousAction getLoadPrevious() {
            return loadPrevious;
        }

        public AppScriptInfo getToggle() {
            return toggle;
        }
    }
}
