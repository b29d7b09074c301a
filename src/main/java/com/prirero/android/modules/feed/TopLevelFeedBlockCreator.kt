package com.prirero.android.modules.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.ContrastModeHelperFactory
import common.ImageLoader

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
    private val contrastModeHelper: ContrastModeHelper = ContrastModeHelperFactory.create()
) : BaseFeedBlockCreator<C, H>() {

    private var cachedBlockCreators: List<InlineBlockCreator>? = null

    private var isLoading: Boolean = false

    private var viewId: Int = 0

    companion object {
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"

        const val ELLIPSIZE_MAX_CHARS = 200
        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        const val DEFAULT_BLACK_TEXT_COLOR = ""

        val objectMapper: ObjectMapper = ObjectMapperFactory.create()

        var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                action: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
            }

            override fun onError(
                error: Throwable?,
                viewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {
            }
        }

        var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                action: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
                if (action == null || action.iconUrl == null && action.label == null) {
                    return
                }

                val actions = (blockInfo!! as AdjustableSizeBlockInfo).embeddedBlockData.actions
                val index = actions.rightActions.indexOfFirst {
                    objectMapper.convertValue(it, AppScriptButton::class.java).order == action.order
                }
                if (index != -1) {
                    actions.rightActions[index] = action
                    val feedViewHolder = viewHolder!! as FeedViewHolder
                    feedViewHolder.blockView.post {
                        updateRightAction(feedViewHolder, index, action)
                    }
                }
            }

            // Refreshes the icon and label of the right action shown at the given position.
            private fun updateRightAction(
                feedViewHolder: FeedViewHolder,
                index: Int,
                action: AppScriptButton
            ) {
                val ivActionIcon = feedViewHolder.mRightActions.getChildAt(index).findViewById<ImageView>(R.id.ivActionIcon)
                if (action.iconUrl.isNullOrEmpty()) {
                    ivActionIcon.visibility = View.GONE
                } else {
                    ivActionIcon.visibility = View.VISIBLE
                    ImageLoader.loadImage(action.iconUrl, ivActionIcon, null)
                }

                val tvActionLabel = feedViewHolder.mRightActions.getChildAt(index).findViewById<TextView>(R.id.tvActionLabel)
                if (!action.label.isNullOrEmpty()) {
                    tvActionLabel.text = action.label
                    tvActionLabel.visibility = View.VISIBLE
                } else {
                    tvActionLabel.visibility = View.GONE
                }
            }

            override fun onError(
                error: Throwable?,
                viewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) = Unit
        }
    }
}
