package com.prirero.android.modules.feed

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.FeedAttachment
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.holcim19.R
import common.AppScriptsExecutorProvider
import common.ErrorReporter
import common.ImageLoader
import common.StrokedCardView

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
    private val contrastModeHelper: ContrastModeHelper
) : BaseFeedBlockCreator<C, H>() {

    fun addAttachments(parent: ViewGroup, attachments: List<FeedAttachment>?) {
        // Null and empty lists are treated the same: the container is hidden and its existing
        // children are left in place.
        if (attachments == null || attachments.isEmpty()) {
            parent.visibility = View.GONE
            return
        }

        parent.visibility = View.VISIBLE
        // Calling this again on the same parent would otherwise append duplicate rows.
        parent.removeAllViews()

        for (attachment in attachments) {
            // Inflated with attachToRoot false so each row is fully set up before it is added to
            // the parent.
            val attachmentLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_attachment, parent, false) as ViewGroup
            styleAttachmentForContrastMode(attachmentLayout)

            val iconView = attachmentLayout.findViewById<ImageView>(R.id.ivIcon)
            if (!TextUtils.isEmpty(attachment.iconUrl)) {
                iconView.visibility = View.VISIBLE
                ImageLoader.loadImage(attachment.iconUrl, iconView, object : ImageLoader.Callback {
                    override fun onError() {
                        // A failed load hides the icon instead of leaving a blank slot.
                        iconView.visibility = View.GONE
                    }
                })
            } else {
                iconView.setImageDrawable(null)
                iconView.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(attachment.title)) {
                val titleView = attachmentLayout.findViewById<TextView>(R.id.tvTitle)
                titleView.text = attachment.title
                titleView.contentDescription = parent.resources.run { "feed attachment${attachment.title}" }
            }

            if (!TextUtils.isEmpty(attachment.subtitle)) {
                val descriptionView =  attachmentLayout.findViewById<TextView>(R.id.tvDescription)
                descriptionView.text = attachment.subtitle
            } else {
                attachmentLayout.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }

            if (attachment.action != null) {
                attachmentLayout.setOnClickListener {
                    // Script failures are reported rather than thrown, so a bad action cannot
                    // crash the click handler.
                    try {
                        AppScriptsExecutorProvider.getExecutor().executeAppScript(attachment.action)
                    } catch (e: Exception) {
                        ErrorReporter.reportException(e)
                    }
                }
            }

            parent.addView(attachmentLayout)
        }
    }

    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        // Default mode keeps the colours defined in the layout.
        if (contrastModeHelper.contrastMode == ContrastModeHelper.Appearance.Default) {
            return
        }

        // A layout without wrappingLayout is skipped; the stroke is only recoloured when the view
        // is a StrokedCardView.
        attachmentLayout.findViewById<View>(R.id.wrappingLayout)?.let {
            it.setBackgroundColor(contrastModeHelper.getFeedColor(ContrastModeColor.Background3))
            (it as? StrokedCardView)?.setStrokeColor(ColorStateList.valueOf(contrastModeHelper.getFeedColor(ContrastModeColor.Foreground2)))
        }

        attachmentLayout.findViewById<TextView>(R.id.tvTitle)?.setTextColor(contrastModeHelper.getFeedColor(ContrastModeColor.Foreground1))
    }

    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        val popupMenu = feedContextualMenu?.let {
            // Only Dark mode wraps the context in DarkPopupTheme; other modes use the view's own
            // theme.
            PopupMenu(if (contrastModeHelper.contrastMode == ContrastModeHelper.Appearance.Dark) ContextThemeWrapper(view.context, R.style.DarkPopupTheme) else view.context, view)
                .also {
                    addContextualMenuItems(it, feedContextualMenu.actions)
                    it.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
                }
        }
        // A null menu shows nothing.
        popupMenu?.show()
    }
}
