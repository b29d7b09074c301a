package com.prirero.android.modules.feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.holcim19.R
import common.ActionsLayout
import common.DrawableUtils
import common.ImageLoader

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder> :
    BaseFeedBlockCreator<C, H>() {

    /**
     * The block, then the separator, then the actions are set up, all from the same toolbar
     * actions.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        if (hasFooterActions(feedActions.feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * Footer actions fill the left container alone. If only block actions exist, no left or right
     * actions are added. If neither exists, the plain left and right actions are used.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasFooterActions(feedToolbarActions)) {
            // The left container is widened before footer actions are added so they span the full
            // row.
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        } else if (!hasBlockActions(feedToolbarActions)) {
            addLeftActions(feedActions.leftActions)
            addRightActions(feedActions.rightActions)
        }
    }

    fun expandLeftActionContainerLayout() {
        val layoutParams = viewHolder.mLeftActions.layoutParams as ActionsLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.mLeftActions.layoutParams = layoutParams
    }

    /**
     * Creates & initializes controls
     * for each of moderator buttons in provided `moderatorActions` List
     * and adds each of created button controls to provided ViewGroup `moderatorFooterLayout`
     *
     * @param moderatorFooterLayout ViewGroup where moderator buttons must be added
     * @param moderatorActions      List of [AppScriptButton] items
     * containing info for moderator buttons initialization
     */
    fun setupModeratorToolbar(
        moderatorFooterLayout: ViewGroup,
        moderatorActions: List<AppScriptButton>
    ) {
        // An empty list hides the bar and its separator and leaves the existing buttons in place.
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
        } else {
            moderatorFooterLayout.visibility = View.VISIBLE
            showModeratorBlockLineSeparator()

            // The container is cleared first so that binding a reused view again does not leave
            // duplicate buttons.
            cleanActionsContainer(moderatorFooterLayout)
            addModeratorButtons(moderatorFooterLayout, moderatorActions)
        }
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val context = moderatorFooterLayout.context
        for (appScriptButton in moderatorActions) {
            // Each button is added only when its icon load completes, so buttons appear in
            // completion order rather than list order.
            ImageLoader.loadImage(appScriptButton.iconUrl, context, callback = object : ImageLoader.ImageLoadCallback {
                override fun onLoadingComplete(resource: Drawable) {
                    val moderatorButtonView = createModeratorButton(context, DrawableUtils.toBitmap(resource), appScriptButton)
                    moderatorFooterLayout.addView(moderatorButtonView)
                }
            })
        }
    }

    fun createModeratorButton(
        context: Context,
        image: Bitmap?,
        appScriptButton: AppScriptButton
    ): ViewGroup{
        val moderatorButtonView = initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButtonView, appScriptButton)
        return moderatorButtonView
    }

    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        // A width of 0 with weight 1 splits the row equally, so three buttons each get a third.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.apply {
            gravity = Gravity.CENTER
            weight = 1f
        }

        // With a null parent the root's XML layout params are not applied, so the weighted params
        // are set explicitly below.
        val moderatorButtonView = LayoutInflater.from(context).inflate(2131624067, null) as ViewGroup
        moderatorButtonView.layoutParams = layoutParams

        val actionImage = moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val actionLabel = moderatorButtonView.findViewById<TextView>(R.id.feedModeratorActionLabel)

        actionLabel.text = label
        actionImage.setImageBitmap(image)

        if (isSelected) {
            moderatorButtonView.apply {
                this.isSelected = true
                setBackgroundColor(0xFFF2F2F2.toInt())
            }
            actionLabel.setTextColor(0xFF4B4B4B.toInt())
        } else {
            // isSelected is reset explicitly because the flag, unlike the background, would
            // otherwise carry over.
            moderatorButtonView.isSelected = false
            actionLabel.setTextColor(0xFF878787.toInt())
        }
        return moderatorButtonView
    }

    /**
     * Creates and attaches listener to provided moderator button
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        moderatorButtonView.setOnClickListener(AppScriptButtonClickListener(
            null,
            blockInfo,
            appScriptButton,
            viewHolder,
            object : AppScriptButtonClickListener.OnResult {
                override fun onAppScriptModuleAction() {
                    // A module action reports back through onActionTaken so the block can react to
                    // it.
                    onActionTaken()
                }
            }
        ))
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * Without visible actions, or with both actions and inner blocks visible,
     * getBottomPadding(false) is used. Visible actions with hidden inner blocks use
     * getBottomPadding(true).
     */
    fun applyBottomPadding() {
        val isFooterActionsExists = viewHolder.mLeftActions.visibility == View.VISIBLE || viewHolder.mRightActions.visibility == View.VISIBLE
        if (!isFooterActionsExists) {
            (viewHolder.mLeftActions.parent as ActionsLayout).setPadding(0, 0, 0, getBottomPadding(false))
        } else if (viewHolder.llInnerBlocks.visibility != View.VISIBLE) {
            (viewHolder.mLeftActions.parent as ActionsLayout).setPadding(0, 0, 0, getBottomPadding(true))
        } else {
            (viewHolder.mLeftActions.parent as ActionsLayout).setPadding(0, 0, 0, getBottomPadding(false))
        }
    }
}
