package com.prirero.android.modules.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptButtonClickListener.OnResult
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import o.LogFacade

abstract class TopLevelFeedBlockCreator<in C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder> :
        BaseFeedBlockCreator<C, H>() {

    private val contrastModeHelper = ContrastModeHelper()

    fun placeText(textToShow: String?, textView: TextView, showMoreButton: TextView, bottomLayout: View?, showFullText: Boolean) {
        if (TextUtils.isEmpty(textToShow)) {
            textView.visibility = View.GONE
            showMoreButton.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = textToShow
            textView.contentDescription = textToShow

            // Not shown the full text and it is too long
            if (!showFullText && textToShow!!.length > 200) {
                textView.text = textToShow.substring(0, 200) + "..."
                showMoreButton.setTextColor(Themer.getAccentColor())
                showMoreButton.visibility = View.VISIBLE
                showMoreButton.setOnClickListener {
                    blockContent?.setShowFullText(true)
                    placeText(textToShow, textView, showMoreButton, bottomLayout, true)
                }
            } else {
                showMoreButton.visibility = View.GONE
            }

            try {
                FeedHelper.applyLinks(textView, blockContent?.links, actions?.links)
            } catch (e: IndexOutOfBoundsException) {
                LogFacade.logError(javaClass.simpleName, "Error while applying feed links: ", e)
            }
        }
    }


    /**
     * Adds actions to Footer Toolbar.
     */
    fun addFooterBlockActions(actions: List<*>, footerContainer: ViewGroup) {
        cleanActionsContainer(footerContainer)
        addFooterBlockAppScriptActions(initFooterToolbarLabel(footerContainer.context), actions, footerContainer)
        showFooterBlock()
    }

    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val likes = FooterToolbarLabel(context!!)
        if (!contrastModeHelper.appearance.equals(ContrastModeHelper.Appearance.Default)) {
            likes.setTextColor(contrastModeHelper.getContrastColor(ContrastModeColor.Foreground1))
        }
        return likes
    }
    /**
     * Add AppScriptActions to Footer Toolbar.
     */
    fun addFooterBlockAppScriptActions(footerToolbarText: FooterToolbarText?, actions: List<*>, footerContainer: ViewGroup?) {
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    fun addLeftActions(actions: List<*>) {
        val viewHolder = this.viewHolder
        showOrHideActionContainer(actions, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)
        addLeftAppScriptActions(actions
                , viewHolder.mLeftActions, FooterToolbarAction(viewHolder.mLeftActions.context))
    }

    fun addRightActions(actions: List<*>) {
        val viewHolder = this.viewHolder
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)
        addRightAppScriptActions(actions, viewHolder.mRightActions, FooterToolbarAction(viewHolder.mRightActions.context))
    }

    /**
     * Add AppScriptActions as Left Actions
     */
    fun addLeftAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Add AppScriptActions as Right Actions
     */
    fun addRightAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, footerToolbarText: FooterToolbarText?) {
        addAppScriptActions(actions, actionsContainer, mBlockRightActionListener, footerToolbarText)
    }

    fun addAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, actionListener: OnResult?, footerToolbarText: FooterToolbarText?) {
        if (isActionListEmpty(actions)) return
        actions.indices
                .forEach {
                    val appScriptButton = objectMapper.convertValue(actions[it], AppScriptButton::class.java)
                    appScriptButton.addAction(actionsContainer, viewHolder, blockInfo, actionListener, footerToolbarText)
                }
    }


    fun setupSupplementaryImage(imageView: ImageView) {
        imageView.setOnClickListener(null)
        val icon = blockContent?.getSupplementaryIconUrl()
        if (icon.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        } else {
            imageView.visibility = View.VISIBLE
            loadImage(icon, imageView)

            val supplementary: AppScriptInfo? = actions?.supplementary
            if (supplementary != null) {
                imageView.setOnClickListener(AppScriptButtonClickListener(supplementary))
                imageView.isClickable = true
            } else {
                imageView.isClickable = false
            }
        }
    }

    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu != null && !feedContextualMenu.iconUrl.isNullOrEmpty()) {
            contextualMenuIcon.visibility = View.VISIBLE
            loadImage(feedContextualMenu.iconUrl, contextualMenuIcon)
        } else {
            contextualMenuIcon.visibility = View.GONE
        }
    }

    open class FeedViewHolder(context: Context) : BlockCreator.BlockViewHolder(context) {

        @BindView(R.id.text_feed_text)
        lateinit var mTextOfFeed: TextView

        @BindView(R.id.text_feed_show_more)
        lateinit var mShowMore: TextView

        @BindView(R.id.left_header_symbol)
        lateinit var mLeftActions: LinearLayout

        @BindView(R.id.right_header_symbol)
        lateinit var mRightActions: LinearLayout

        @BindView(R.id.footer_box)
        lateinit var footerMainBox: View

    }

    companion object {

        private val objectMapper = ObjectMapper()

        private var mBlockLeftActionListener: OnResult

        private var mBlockRightActionListener: OnResult

        init {
            /**
             * Block onResult Action Problems.
             * Shows Errors if there were.
             */
            mBlockLeftActionListener = OnResult { info, result, error -> LogFacade.app.error("OnAppScriptResult", "$result $error $info") }
            mBlockRightActionListener = OnResult { info, result, error -> LogFacade.app.error("OnAppScriptResult", "$result $error $info") }
        }
    }

}
