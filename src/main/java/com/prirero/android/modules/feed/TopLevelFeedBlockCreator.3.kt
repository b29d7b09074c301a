package com.prirero.android.modules.feed

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.holcim19.R
import common.AppComponents
import common.PandaHack
import common.addDivider
import common.applyClickableBackground
import common.applyTextStyle
import kotlinx.coroutines.launch

abstract class TopLevelFeedBlockCreator<C, H> : BaseFeedBlockCreator<C, H>() where C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder {

    private var isLoading: Boolean = false

    private var viewId: Int = 0

    private val cachedBlockCreators = mutableListOf<InlineBlockCreator>()

    private fun setVideoUri() {
        if (viewHolder == null) return
        val videoUrl: String? = blockContent?.videoUrl
        // The player is shown only for a non-empty video URL. Otherwise it is hidden and the path
        // is cleared.
        if (videoUrl != null && (blockContent?.videoUrl != null &&
                        blockContent?.videoUrl?.isNotEmpty() == true)) {
            viewHolder.videoUrlWithPath = PandaHack.toUrlWithPath(blockContent?.videoUrl ?: "")
            viewHolder.videoId = blockContent?.videoId
            viewHolder.playerVideoView.visibility = View.VISIBLE
        } else {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
        }
    }

    private fun setVideoAutoPlay() {
        if (viewHolder == null) return
        viewHolder.setAutoPlayVideo(blockContent?.isAutoPlayVideo ?: false)
    }

    /**
     * This is true only when a load-previous action exists and the content has a previous page.
     */
    private fun canLoadPrevious(): Boolean = actions?.loadPrevious?.let { blockContent?.previousPage != null } ?: false

    /* **********************************
     * ***********INNER CONTENT**********
     **********************************/
    override fun createInnerBlocks() {
        // The container is cleared first, so a rebuild never duplicates views.
        viewHolder.llInnerBlocks.removeAllViews()

        blockContent?.inlineBlocks?.takeIf { it.isNotEmpty() }?.let { blocks ->

            viewHolder.llInnerBlocks.visibility = View.VISIBLE

            if (canLoadPrevious()) {
                addLoadPreviousButton(viewHolder.llInnerBlocks)
            }

            val newBlocks = mutableListOf<InlineBlockCreator>()
            // View ids restart at 1 on every rebuild, and only newly created creators consume one.
            viewId = 1

            for ((index, block) in blocks.withIndex()) {

                // The leading divider is added only when there is no load-previous button, because
                // that button already adds dividers above and below itself.
                if (index == 0 && !canLoadPrevious()) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                // Reuse an already created creator for this block, otherwise build a new one
                val blockCreator = getCachedBlockCreator(block)
                        ?: block.newBlockCreator.createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                                .setupBlockView()
                                .themeBlockView()
                                .registerReloadTriggers()!! as InlineBlockCreator

                val view = (blockCreator.viewHolder as InlineBlockCreator.InlineBlockViewHolder).blockView

                // A view may have only one parent, so a reused creator's view is detached from its
                // old container before it is added here.
                if (view.parent != null) {
                    try {
                        (view.parent as ViewGroup).removeView(view)
                    } catch (ignore: ClassCastException) {
                    }

                }
                viewHolder.llInnerBlocks.addView(view)

                // Dividers go between blocks, not after the last one. For example, three blocks
                // get two separators here.
                if (index < blocks.size - 1) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                newBlocks.add(blockCreator)
            }

            // The cache is replaced only after the loop, so lookups above still see the previous
            // set, and creators whose blocks are gone are dropped.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(newBlocks)

        } ?: run { viewHolder.llInnerBlocks.visibility = View.GONE }
    }

    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        for (creator in cachedBlockCreators) {
            if (creator.isFromBlockInfo(blockInfo!!)) {
                return creator
            }
        }
        return null
    }

    private fun addLoadPreviousButton(linearLayout: LinearLayout) {
        val textView = TextView(viewHolder.blockView.context)

        textView.tag = "LoadPreviousBlocks"
        textView.applyTextStyle(R.style.SocialFeed_Description)
        textView.applyClickableBackground()
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER

        // This converts 4dp to pixels. For example, at density 2.0 it gives 8px.
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, textView.resources.displayMetrics).toInt()
        textView.setPadding(0, verticalPadding, 0, verticalPadding)

        textView.text = actions?.loadPrevious?.label
        textView.setOnClickListener {
            // This flag blocks repeated taps from launching more than one load.
            if (!isLoading) {
                isLoading = true
                textView.text = AppComponents.fontManager().getStringByKey("general.loading_data")
                textView.setTextColor(0xFF969696.toInt())
                textView.background = null
                AppComponents.coroutineScope.launch {
                    loadPrevious(blockContent)
                }
            }
        }
        viewHolder.llInnerBlocks addDivider "#969696"
        linearLayout.addView(textView)
        viewHolder.llInnerBlocks addDivider "#969696"
    }

    fun getBottomPadding(actionsVisible: Boolean): Int {
        return viewHolder.itemView.context.resources.getDimension(
                if (actionsVisible) R.dimen.bottom_content_margin
                else R.dimen.bottom_content_margin_without_expander
        ).toInt()
    }
}
