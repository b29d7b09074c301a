package com.prirero.android.modules.feed

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import theme.DefaultColors

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
        private val contrastModeHelper: ContrastModeHelper
) : BaseFeedBlockCreator<C, H>(){
    /**
     * Holds the inline creators so unregisterFromChanges can reach them as well.
     */
    protected var cachedBlockCreators: List<InlineBlockCreator> = mutableListOf()

    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // Null or empty text hides the view and turns off clicks.
        if (blockContent?.supplementaryText.isNullOrEmpty().not()) {
            (viewHolder as FeedViewHolder).supplementaryText.visibility = View.VISIBLE
            (viewHolder as FeedViewHolder).supplementaryText.text = blockContent?.supplementaryText

            val info: AppScriptInfo? = actions?.supplementary
            if (info != null) {
                (viewHolder as FeedViewHolder).supplementaryText.setOnClickListener(AppScriptButtonClickListener(info))
                (viewHolder as FeedViewHolder).supplementaryText.isClickable = true
            } else {
                (viewHolder as FeedViewHolder).supplementaryText.isClickable = false
            }
        } else {
            (viewHolder as FeedViewHolder).supplementaryText.visibility = View.GONE
            (viewHolder as FeedViewHolder).supplementaryText.isClickable = false
        }

        (viewHolder as FeedViewHolder).stop()

        createInnerBlocks()

        return this
    }

    var viewId = 1

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        // Inline creators are unregistered after this block, so none keep listening once the
        // parent stops.
        cachedBlockCreators.forEach { it.unregisterFromChanges() }
    }

    /**
     * Returns the first of the two strings that parses, or null if neither does.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val blockThemeCompatibilityHelper = ThemeHelper.getInstance()
        return blockThemeCompatibilityHelper.parseColor(textColor)
                ?: blockThemeCompatibilityHelper.parseColor(defaultColor)
    }

    companion object {
        /**
         * Companion fields are shared by every instance and subclass.
         */
        var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult? = null
        var mBlockRightActionListener: AppScriptButtonClickListener.OnResult? = null
    }

    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }


    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val baseText = blockContent?.titleText
        // Any non-default contrast appearance overrides the themed topic colour, the same way
        // textTopicColor does.
        val colorText = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else {
            textTopicColor
        }

        val paxName = SpannableString(baseText).apply {
            setSpan(ForegroundColorSpan(colorText), 0, baseText?.length ?: 0, 0)
        }

        // Add feed channel after pax name if it exists.
        val fullText = blockContent?.feedChannel?.let { feedChannel ->
            if (feedChannel.name.isNotEmpty()) {
                val feedChannelPrepositionSpan = SpannableString(feedChannel.preposition).apply {
                    val feedChannelSpan = ForegroundColorSpan(colorText)
                    setSpan(feedChannelSpan, 0, feedChannel.preposition.length, 0)
                }

                val feedChannelSpan = SpannableString(feedChannel.name).apply {
                    setSpan(ForegroundColorSpan(colorText), 0, feedChannel.name.length, 0)
                }
                // Joins the pieces with single spaces, e.g. "Ann", "in", "General" gives "Ann in
                // General", each part keeping its colour span.
                TextUtils.concat(paxName, " ", feedChannelPrepositionSpan, " ", feedChannelSpan)
            } else {
                paxName
            }
        } ?: paxName

        textView.text = fullText
    }

    open fun hasTextColor() = blockData.blockTheme.has("text_color_topic")


    val textTopicColor: Int
        get() = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else {
            if (hasTextColor()) {
                // Falls back to "#000000" when the theme value does not parse; the !! throws only
                // if neither string parses.
                parseColor(blockData.blockTheme.get("text_color_topic").asText(), "#000000")!!
            } else {
                // No topic colour in the block theme: fall back to the default dark text colour.
                DefaultColors.defaultTextColor()
                0xFF141414.toInt()
            }
        }
}
