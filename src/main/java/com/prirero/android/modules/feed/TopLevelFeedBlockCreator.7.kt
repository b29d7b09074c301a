package com.prirero.android.modules.feed

import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import util.ImageLoader
import util.getActivity
import util.logE

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, in H : TopLevelFeedBlockCreator.FeedViewHolder>
constructor(
    scrollPositionStore: BlockScrollPositionStore? = null
) : BaseFeedBlockCreator<C, H>(scrollPositionStore) {

    fun addContextualMenuItems(
        popupMenu: PopupMenu,
        feedContextualMenuActions: List<FeedContextualMenuAction>
    ) {
        feedContextualMenuActions.forEach { (label) -> popupMenu.menu.add(label) }
    }

    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener? {
        return PopupMenu.OnMenuItemClickListener { menuItem: MenuItem ->
            feedContextualMenuActions?.first { it.label == menuItem.title }?.let {
                runContextualMenuAppScript(it)
            }

            false
        }
    }

    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val appScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            getActivity().executeAppScript(appScriptInfo)
        } catch (e: Exception) {
            logE(e)
        }

    }

    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        ImageLoader.loadImage(
            url = iconUrl, img = contextualMenuIcon,
            isDarkTint = true,
            renderSvg = true
        )
    }

    /**
     * Removes the visual click feedback and disables itemView to receive touch events directly
     */
    override fun removeBlockClickFeedback() {
        super.removeBlockClickFeedback()

        viewHolder.itemView.isClickable = false
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(
            0x23,
            Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)
        )
    }

    open class FeedViewHolder(itemView: View) : BlockViewHolder(itemView)
}
