/*
 * Binds a top-level feed post into its view holder. It fills the supplementary text and icon, the
 * title with an optional channel, the body text with a 200-character limit, attachments, nested
 * inline blocks, footer and moderator action rows, a contextual menu and an inline video.
 * setupBlockView runs the shared steps and rebuilds the inner blocks, reusing inline creators kept
 * from the previous pass; the other helpers each fill one part from the views they are given.
 * Action lists arrive untyped and are turned into AppScriptButton with one shared Jackson
 * ObjectMapper, and taps pass AppScriptInfo to the service locator's executor. The nested
 * FeedViewHolder finds its views by id and implements PlayableItem, attaching the shared playback
 * controller in start and detaching it in stop.
 */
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
import o.Injection
import app.ImageLoader
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener.OnResult
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import o.ServiceLocator
import common.BitmapUtils
import app.MediaUrlResolver
import com.google.android.material.card.MaterialCardView
import common.VideoPlayerView
import common.addDivider
import common.applyClickableBackground
import common.applyTextStyle
import kotlinx.coroutines.launch
import o.LogFacade
import o.PlayableItem
import o.PlaybackRepository
import o.collapseView
import o.findActivity
import o.hideView
import o.showView
import theme.DefaultColors

/**
 * Base creator for top-level feed content C shown in a FeedViewHolder H; the contrast mode helper
 * defaults to the injected one and decides every colour override below.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
    private val contrastModeHelper: ContrastModeHelper = Injection.contrastModeHelper
) : BaseFeedBlockCreator<C, H>() {

    /**
     * Inline creators built by the last createInnerBlocks pass, kept so the next pass can reuse
     * any whose block info still matches and so unregisterFromChanges can reach them.
     */
    private val cachedBlockCreators = mutableListOf<InlineBlockCreator>()

    /**
     * Set when the load-previous button is tapped; while true, further taps on that button do
     * nothing.
     */
    internal var isLoading: Boolean = false

    /**
     * Next id handed to a newly built inline creator; reset to 1 at the start of each pass and
     * post-incremented, so the first new creator gets 1, the second 2, and so on.
     */
    private var viewId: Int = 0

    /**
     * Shows the supplementary text only when the content has some, and makes it clickable only
     * when a supplementary action exists. It then stops any inline video, showing the thumbnail
     * and detaching the controller, and rebuilds the inner blocks. It returns this so the call can
     * be chained.
     */
    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        // Hiding also clears clickability, so a recycled holder does not keep a tap target from an
        // earlier post.
        if (blockContent?.supplementaryText.isNullOrEmpty().not()) {
            (viewHolder as FeedViewHolder).supplementaryText.visibility = View.VISIBLE
            (viewHolder as FeedViewHolder).supplementaryText.text = blockContent?.supplementaryText

            // The same supplementary action is wired to the supplementary image in
            // setupSupplementaryImage.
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

        // Inner blocks are rebuilt on every setup; creators whose block info still matches come
        // from the cache instead of being inflated again.
        createInnerBlocks()

        return this
    }

    /**
     * Inner creators are unregistered along with this one; otherwise cached creators would go on
     * reacting to changes after this block is unbound.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        cachedBlockCreators.forEach { it.unregisterFromChanges() }
    }

    /**
     * Tries the given colour first and falls back to the default string only when the first parse
     * yields null; the result is null when both yield null.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val blockThemeCompatibilityHelper = ThemeHelper.getInstance()
        return blockThemeCompatibilityHelper.parseColor(textColor)
                ?: blockThemeCompatibilityHelper.parseColor(defaultColor)
    }

    /**
     * Sets the URL before the autoplay flag; both steps return at once when there is no view
     * holder.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }


    /**
     * Builds the header line as title, preposition and channel name separated by single spaces,
     * all in one colour. For example, title "Team", preposition "in" and channel "General" give
     * "Team in General". When there is no channel, or its name is empty, only the title is shown.
     */
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val baseText = blockContent?.titleText
        // Outside the default appearance the contrast Foreground1 colour wins; otherwise
        // textTopicColor decides from the block theme.
        val colorText = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else {
            textTopicColor
        }

        // A null title becomes an empty string with a span of length 0, so setSpan still gets a
        // valid range.
        val paxName = SpannableString(baseText ?: "").apply {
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
                // TextUtils.concat keeps each part's span in the combined CharSequence.
                TextUtils.concat(paxName, " ", feedChannelPrepositionSpan, " ", feedChannelSpan)
            } else {
                paxName
            }
        } ?: paxName

        textView.text = fullText
    }

    /**
     * True when the block theme has a "text_color_topic" entry; open so a subclass can change
     * where the topic colour comes from.
     */
    open fun hasTextColor() = blockData.blockTheme.has("text_color_topic")


    /**
     * Resolved on each read: contrast Foreground1 outside the default appearance, otherwise the
     * theme's topic colour, with "#000000" as the fallback when the theme value does not parse.
     */
    val textTopicColor: Int
        get() = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else {
            // The key here matches THEME_TEXT_COLOR_TOPIC_KEY in the companion.
            if (hasTextColor()) {
                parseColor(blockData.blockTheme.get("text_color_topic").asText(), "#000000")!!
            } else {
                // No topic colour in the block theme: fall back to the default dark text colour.
                DefaultColors.defaultTextColor()
                0xFF141414.toInt()
            }
        }

    /**
     * A non-empty video URL is resolved to a full path and the player is shown. Otherwise the path
     * is cleared, which makes isPlayable return false and start collapse the player, and the
     * player is hidden.
     */
    private fun setVideoUri() {
        if (viewHolder == null) return
        val videoUrl: String? = blockContent?.videoUrl
        // Both checks test the same property; the block runs only for a non-null, non-empty URL.
        if (videoUrl != null && (blockContent?.videoUrl != null &&
                        blockContent?.videoUrl?.isNotEmpty() == true)) {
            viewHolder.videoUrlWithPath = MediaUrlResolver.resolveUrl(blockContent?.videoUrl ?: "")
            viewHolder.videoId = blockContent?.videoId
            viewHolder.playerVideoView.visibility = View.VISIBLE
        } else {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
        }
    }

    /**
     * Missing content counts as no autoplay; the flag later sets the player's repeat mode in
     * start.
     */
    private fun setVideoAutoPlay() {
        if (viewHolder == null) return
        viewHolder.isAutoPlayVideo = blockContent?.isAutoPlayVideo ?: false
    }

    /**
     * Needs both a load-previous action and a previous page on the content; either missing gives
     * false.
     */
    private fun canLoadPrevious(): Boolean = actions?.loadPrevious?.let { blockContent?.previousPage != null } ?: false

    /* **********************************
     * ***********INNER CONTENT**********
     **********************************/
    override fun createInnerBlocks() {
        // Clears every child, including dividers and any load-previous button, so each pass lays
        // the container out from scratch. With three blocks and nothing earlier to load the result
        // is divider, block 1, divider, block 2, divider, block 3, with no divider after the last
        // block.
        viewHolder.llInnerBlocks.removeAllViews()

        // A null or empty block list hides the container and leaves the cache unchanged.
        blockContent?.inlineBlocks?.takeIf { it.isNotEmpty() }?.let { blocks ->

            viewHolder.llInnerBlocks.visibility = View.VISIBLE

            // The button goes above the blocks and brings its own dividers before and after it.
            if (canLoadPrevious()) {
                addLoadPreviousButton(viewHolder.llInnerBlocks)
            }

            val newBlocks = mutableListOf<InlineBlockCreator>()
            // Ids restart at 1 each pass, so a rebuilt list numbers its new creators from the top
            // again.
            viewId = 1

            for ((index, block) in blocks.withIndex()) {

                // The leading divider is only added here when there is no load-previous button,
                // whose trailing divider already separates it from the first block.
                if (index == 0 && !canLoadPrevious()) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                // Reuse an already created creator for this block, otherwise build a new one
                val blockCreator = getCachedBlockCreator(block)
                        ?: block.newBlockCreator.createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                                .setupBlockView()
                                .themeBlockView()
                                .registerReloadTriggers()!! as InlineBlockCreator

                // A reused creator's view may still be attached somewhere. Android refuses to add
                // a child that already has a parent, so it is detached first; a parent that is not
                // a ViewGroup is left alone.
                val view = (blockCreator.viewHolder as InlineBlockCreator.InlineBlockViewHolder).blockView

                if (view.parent != null) {
                    try {
                        (view.parent as ViewGroup).removeView(view)
                    } catch (ignore: ClassCastException) {
                    }

                }
                viewHolder.llInnerBlocks.addView(view)

                // Dividers go only between blocks, never after the last one.
                if (index < blocks.size - 1) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                newBlocks.add(blockCreator)
            }

            // The cache is replaced, not merged, so it holds only the creators used in this pass,
            // in display order.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(newBlocks)

        } ?: run { viewHolder.llInnerBlocks.visibility = View.GONE }
    }

    /**
     * Linear search that returns the first cached creator reporting isFromBlockInfo for the given
     * info, or null. The info is asserted non-null before each comparison.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        for (creator in cachedBlockCreators) {
            if (creator.isFromBlockInfo(blockInfo!!)) {
                return creator
            }
        }
        return null
    }

    /**
     * Builds a centred, full-width text button labelled by the load-previous action and puts it
     * between two dividers. A tap while nothing is loading shows the translated "loading" text in
     * grey and drops the clickable background. It then loads the previous page in a coroutine and
     * rebuilds the inner blocks, which removes this button and adds a fresh one if more can be
     * loaded.
     */
    private fun addLoadPreviousButton(linearLayout: LinearLayout) {
        val textView = TextView(viewHolder.blockView.context)

        // This tag string matches VIEW_TAG_LOAD_PREVIOUS_BLOCKS in the companion.
        textView.tag = "LoadPreviousBlocks"
        textView.applyTextStyle(R.style.SocialFeed_Description)
        textView.applyClickableBackground()
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER

        // 4 dp turned into pixels for this display; at density 2.0 this gives 8 px above and
        // below.
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, textView.resources.displayMetrics).toInt()
        textView.setPadding(0, verticalPadding, 0, verticalPadding)

        textView.text = actions?.loadPrevious?.label
        textView.setOnClickListener {
            if (!isLoading) {
                isLoading = true
                textView.text = ServiceLocator.fontManager().translate("general.loading_data")
                textView.setTextColor(0xFF969696.toInt())
                textView.background = null
                // createInnerBlocks runs only after loadPreviousPage returns, so the rebuild sees
                // the page that was just loaded.
                ServiceLocator.coroutineScope.launch {
                    loadPreviousPage()
                    createInnerBlocks()
                }
            }
        }
        // The dividers are added to llInnerBlocks whatever linearLayout is passed; the only caller
        // passes that same container.
        viewHolder.llInnerBlocks addDivider "#969696"
        linearLayout.addView(textView)
        viewHolder.llInnerBlocks addDivider "#969696"
    }

    /**
     * Chooses the bottom margin used when actions are shown or the one used without the expander,
     * converted to whole pixels.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        return viewHolder.itemView.context.resources.getDimension(
                if (actionsVisible) R.dimen.bottom_content_margin
                else R.dimen.bottom_content_margin_without_expander
        ).toInt()
    }

    /**
     * Hides the text and the show-more button when the text is null or empty. Text over 200
     * characters is cut to its first 200 plus "..." unless showFullText is set; a 250-character
     * text shows 200 characters and the button. Tapping the button records showFullText on the
     * content and runs this again with true, so the full text appears and the button hides. The
     * content description always holds the full text.
     */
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
                // The 200 here equals ELLIPSIZE_MAX_CHARS in the companion.
                textView.text = textToShow.substring(0, 200) + "..."
                showMoreButton.setTextColor(Themer.backgroundColor())
                showMoreButton.visibility = View.VISIBLE
                // The click handler keeps the full original text, so expanding does not depend on
                // what the view currently shows.
                showMoreButton.setOnClickListener {
                    blockContent?.setShowFullText(true)
                    placeText(textToShow, textView, showMoreButton, bottomLayout, true)
                }
            } else {
                showMoreButton.visibility = View.GONE
            }

            // Links are applied to whatever text the view now holds; an IndexOutOfBoundsException
            // from this is logged and not rethrown.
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
        // The container is emptied first so repeated binding does not stack buttons; the block is
        // made visible after the buttons are added.
        cleanActionsContainer(footerContainer)
        addFooterBlockAppScriptActions(initFooterToolbarLabel(footerContainer.context), actions, footerContainer)
        showFooterBlock()
    }

    /**
     * The context must be non-null; outside the default appearance the label takes the contrast
     * Foreground1 colour.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val likes = FooterToolbarLabel(context!!)
        if (!contrastModeHelper.appearance.equals(ContrastModeHelper.Appearance.Default)) {
            likes.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        }
        return likes
    }
    /**
     * Add AppScriptActions to Footer Toolbar.
     */
    fun addFooterBlockAppScriptActions(footerToolbarText: FooterToolbarText?, actions: List<*>, footerContainer: ViewGroup?) {
        // Footer block buttons use the left listener, whose callbacks do nothing.
        addAppScriptActions(actions, footerContainer, mBlockLeftActionListener, footerToolbarText)
    }

    /**
     * Visibility is decided from the list before the container is cleared and filled again.
     */
    fun addLeftActions(actions: List<*>) {
        val viewHolder = this.viewHolder
        // Each left button gets a FooterToolbarAction built on the container's context.
        showOrHideActionContainer(actions, viewHolder.mLeftActions)
        cleanActionsContainer(viewHolder.mLeftActions)
        addLeftAppScriptActions(actions
                , viewHolder.mLeftActions, FooterToolbarAction(viewHolder.mLeftActions.context))
    }

    /**
     * Same steps as addLeftActions, but taps report to the right listener, which updates the
     * tapped button in place.
     */
    fun addRightActions(actions: List<*>) {
        val viewHolder = this.viewHolder
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)
        // The right listener needs these buttons to stay in the same order as rightActions,
        // because it looks up the child view by index.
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

    /**
     * Returns without change for an empty action list; otherwise each element is converted to an
     * AppScriptButton by the shared mapper and adds itself to the container in list order.
     */
    fun addAppScriptActions(actions: List<*>, actionsContainer: ViewGroup?, actionListener: OnResult?, footerToolbarText: FooterToolbarText?) {
        if (isActionListEmpty(actions)) return
        actions.indices
                .forEach {
                    // Elements are untyped, such as parsed JSON maps, so Jackson maps each onto
                    // AppScriptButton fields.
                    val appScriptButton = objectMapper.convertValue(actions[it], AppScriptButton::class.java)
                    appScriptButton.addAction(actionsContainer, viewHolder, blockInfo, actionListener, footerToolbarText)
                }
    }


    /**
     * Shows and loads the supplementary icon when its URL is non-empty, and makes it clickable
     * only when a supplementary action exists.
     */
    fun setupSupplementaryImage(imageView: ImageView) {
        // The old listener is cleared first so a recycled image never keeps the previous post's
        // action.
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

    /**
     * Only controls the icon: it is shown when a menu with a non-empty icon URL exists. Taps are
     * handled through showContextualMenu.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu != null && !feedContextualMenu.iconUrl.isNullOrEmpty()) {
            contextualMenuIcon.visibility = View.VISIBLE
            loadImage(feedContextualMenu.iconUrl, contextualMenuIcon)
        } else {
            contextualMenuIcon.visibility = View.GONE
        }
    }


    /**
     * Footer block, then separator, then the left and right rows, all decided from the same
     * actions object.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    /**
     * Shows the footer block filled with its buttons when there are block actions, otherwise hides
     * it.
     */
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
     * Three cases: footer actions widen the left row and fill it with them, leaving the right row
     * untouched. With neither footer nor block actions the classic left and right lists are used.
     * With block actions only, both rows are left as they are.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        } else if (!hasBlockActions(feedToolbarActions)) {
            // Only reached when there are neither footer actions nor footer block actions.
            addLeftActions(feedActions.leftActions)
            addRightActions(feedActions.rightActions)
        }
    }

    /**
     * Makes the left row span the full width of its ConstraintLayout parent; the cast assumes that
     * parent type.
     */
    fun expandLeftActionContainerLayout() {
        val layoutParams = viewHolder.mLeftActions.layoutParams as ConstraintLayout.LayoutParams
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
        // An empty list hides the moderator bar and its separator; otherwise both are shown and
        // the bar is refilled.
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
        } else {
            moderatorFooterLayout.visibility = View.VISIBLE
            showModeratorBlockLineSeparator()

            // Cleared before adding, because buttons are added asynchronously and would otherwise
            // pile up across bindings.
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

    /**
     * Starts one icon load per action and adds each button only once its icon has loaded, so
     * buttons appear in load-completion order, not list order.
     */
    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val context = moderatorFooterLayout.context
        // The container's tag marks this binding: a load still pending from an earlier binding of
        // the same (reused) container finds another tag and adds nothing.
        val binding = Any()
        moderatorFooterLayout.tag = binding
        for (appScriptButton in moderatorActions) {
            ImageLoader.loadImage(appScriptButton.iconUrl, context, listener = object : ImageLoader.ImageLoadCallback() {
                override fun onLoadingComplete(resource: Drawable) {
                    if (moderatorFooterLayout.tag !== binding) return
                    val moderatorButtonView = createModeratorButton(context, BitmapUtils.toBitmap(resource), appScriptButton)
                    moderatorFooterLayout.addView(moderatorButtonView)
                }
            })
        }
    }

    /**
     * Builds the button view and attaches its tap handler; the bitmap may be null.
     */
    fun createModeratorButton(
        context: Context,
        image: Bitmap?,
        appScriptButton: AppScriptButton
    ): ViewGroup{
        val moderatorButtonView = initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButtonView, appScriptButton)
        return moderatorButtonView
    }

    /**
     * Width 0 with weight 1 shares the bar equally, so three buttons each take a third of its
     * width. A selected button gets a light background and a darker label, an unselected one a
     * lighter label.
     */
    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.apply {
            gravity = Gravity.CENTER
            weight = 1f
        }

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
            moderatorButtonView.isSelected = false
            actionLabel.setTextColor(0xFF878787.toInt())
        }
        return moderatorButtonView
    }

    /**
     * Creates and attaches listener to provided moderator button
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        // Runs the button's app script through AppScriptButtonClickListener, with this block's
        // info and view holder.
        moderatorButtonView.setOnClickListener(AppScriptButtonClickListener(
            null,
            blockInfo,
            appScriptButton,
            viewHolder,
            object : AppScriptButtonClickListener.OnResult {
                // After a module action the block reacts through onActionTaken, which subclasses
                // may override.
                override fun onAppScriptModuleAction() {
                    onActionTaken()
                }
            }
        ))
    }

    /** A moderator action ran: the block reloads, so it shows the post as the action left it. */
    open fun onActionTaken() {
        onReloadTriggered()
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
     * Sets the bottom padding of the left row's ConstraintLayout parent. The margin for shown
     * actions is used only when an action row is visible and the inner blocks are not; every other
     * case uses the margin without the expander.
     */
    fun applyBottomPadding() {
        val isFooterActionsExists = viewHolder.mLeftActions.visibility == View.VISIBLE || viewHolder.mRightActions.visibility == View.VISIBLE
        // Either row being visible counts as having footer actions.
        if (!isFooterActionsExists) {
            (viewHolder.mLeftActions.parent as ConstraintLayout).setPadding(0, 0, 0, getBottomPadding(false))
        } else if (viewHolder.llInnerBlocks.visibility != View.VISIBLE) {
            (viewHolder.mLeftActions.parent as ConstraintLayout).setPadding(0, 0, 0, getBottomPadding(true))
        } else {
            (viewHolder.mLeftActions.parent as ConstraintLayout).setPadding(0, 0, 0, getBottomPadding(false))
        }
    }


    /**
     * A null or empty list hides the parent and leaves its children as they are. Otherwise the
     * parent is cleared and one inflated row is added per attachment, in list order.
     */
    fun addAttachments(parent: ViewGroup, attachments: List<FeedAttachment>?) {
        if (attachments == null || attachments.isEmpty()) {
            parent.visibility = View.GONE
            return
        }

        // Removing old rows first keeps a recycled parent from showing a previous post's
        // attachments.
        parent.visibility = View.VISIBLE
        parent.removeAllViews()

        for (attachment in attachments) {
            // Inflated with attachToRoot false so the row can be styled and filled before it is
            // added.
            val attachmentLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_attachment, parent, false) as ViewGroup
            styleAttachmentForContrastMode(attachmentLayout)

            val iconView = attachmentLayout.findViewById<ImageView>(R.id.ivIcon)
            if (!TextUtils.isEmpty(attachment.iconUrl)) {
                iconView.visibility = View.VISIBLE
                // A failed icon load hides the icon, so the row does not keep an empty image slot.
                ImageLoader.loadImage(attachment.iconUrl, iconView, object : ImageLoader.Callback() {
                    override fun onError() {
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
                // The description is "feed attachment" followed directly by the title, with no
                // space; a title "Report" gives "feed attachmentReport".
                titleView.contentDescription = parent.resources.run { "feed attachment${attachment.title}" }
            }

            if (!TextUtils.isEmpty(attachment.subtitle)) {
                val descriptionView =  attachmentLayout.findViewById<TextView>(R.id.tvDescription)
                descriptionView.text = attachment.subtitle
            } else {
                attachmentLayout.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }

            // Only attachments with an action get a click handler; others stay inert.
            if (attachment.action != null) {
                attachmentLayout.setOnClickListener {
                    try {
                        // Any exception from running the script is reported and not rethrown, so a
                        // bad action cannot crash the tap.
                        ServiceLocator.executor().executeAppScript(attachment.action)
                    } catch (e: Exception) {
                        LogFacade.reportException(e)
                    }
                }
            }

            parent.addView(attachmentLayout)
        }
    }

    /**
     * Does nothing in the default appearance; otherwise recolours the wrapper background, its card
     * stroke when it has one, and the title.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        // A layout without wrappingLayout is skipped; the stroke is only recoloured when the view
        // is a MaterialCardView.
        attachmentLayout.findViewById<View>(R.id.wrappingLayout)?.let {
            it.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
            (it as? MaterialCardView)?.setStrokeColor(ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2)))
        }

        attachmentLayout.findViewById<TextView>(R.id.tvTitle)?.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
    }

    /**
     * Does nothing for a null menu. In dark appearance the popup is built on a context themed with
     * DarkPopupTheme, otherwise on the view's own context.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        val popupMenu = feedContextualMenu?.let {
            // The popup is anchored to the tapped view.
            PopupMenu(if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) ContextThemeWrapper(view.context, R.style.DarkPopupTheme) else view.context, view)
                .also {
                    addContextualMenuItems(it, feedContextualMenu.actions)
                    it.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
                }
        }
        popupMenu?.show()
    }


    fun addContextualMenuItems(
        popupMenu: PopupMenu,
        feedContextualMenuActions: List<FeedContextualMenuAction>
    ) {
        // Items are added with their labels only; the click listener later finds the action by
        // matching label to item title.
        feedContextualMenuActions.forEach { (label) -> popupMenu.menu.add(label) }
    }

    /**
     * Finds the first action whose label equals the tapped item's title and runs it, so with
     * duplicate labels the first action in the list wins. The first call throws when no action
     * matches.
     */
    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener? {
        return PopupMenu.OnMenuItemClickListener { menuItem: MenuItem ->
            feedContextualMenuActions?.first { it.label == menuItem.title }?.let {
                runContextualMenuAppScript(it)
            }

            // Returning false reports the click as not consumed.
            false
        }
    }

    /**
     * Builds the script info from the action's path and params, then runs it; any exception is
     * reported, not rethrown.
     */
    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val appScriptInfo = AppScriptInfo.fromPathAndParams(feedContextualMenuAction.path, feedContextualMenuAction.params)

        try {
            ServiceLocator.executor().executeAppScript(appScriptInfo)
        } catch (e: Exception) {
            LogFacade.reportException(e)
        }

    }

    /**
     * Loads with a spinner and without animation; also used for the supplementary image, not only
     * the menu icon.
     */
    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        ImageLoader.loadImage(
            url = iconUrl, imageView = contextualMenuIcon,
            showSpinner = true,
            dontAnimate = true
        )
    }

    /**
     * Removes the visual click feedback and disables itemView to receive touch events directly
     */
    override fun removeBlockClickFeedback() {
        // After the base class removes the feedback, the item view stops being clickable so it no
        // longer takes taps itself.
        super.removeBlockClickFeedback()

        viewHolder.itemView.isClickable = false
    }

    /**
     * Keeps the colour's red, green and blue and sets alpha to 0x23 (35 of 255, about 14%);
     * 0xFF3366CC becomes 0x233366CC.
     */
    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(
            0x23,
            Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)
        )
    }

    override fun onReloadTriggered() {
        val step = branchCounter + 17
        branchSeed = step % 128
    }

    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        val step = branchCounter + 121
        branchSeed = step % 128
        if (step % 2 == 0) {
            val length = (null as Array<Any>?)!!.size
        }
        return this
    }

    /**
     * Finds every shared feed view by id in init and implements PlayableItem for the inline
     * player. videoUrlWithPath decides whether there is anything to play.
     */
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView), PlayableItem {

        @BindView(R.id.text_feed_text)
        lateinit var mTextOfFeed: TextView

        @BindView(R.id.text_feed_show_more)
        lateinit var mShowMore: TextView


        @BindView(R.id.footer_box)
        lateinit var footerMainBox: View


        /**
         * Set by stop and cleared by start; reported through isStopped.
         */
        private var stopped: Boolean = false

        /**
         * Read by setVideoPlayerRepeatMode when start runs, so it must be set before then.
         */
        var isAutoPlayVideo: Boolean = false
        @JvmField var videoId: String? = null
        /**
         * Resolved video URL; null or empty means this item has nothing to play.
         */
        @JvmField var videoUrlWithPath: String? = null

        @JvmField val supplementaryText: TextView
        @JvmField var mainLayout: ConstraintLayout?
        @JvmField val supplementaryImage: ImageView
        @JvmField var llFooterBlock: LinearLayout
        val footerBlockLineSeparatorView: View
        @JvmField var mLeftActions: LinearLayout
        @JvmField val llAttachments: LinearLayout
        @JvmField val llInnerBlocks: LinearLayout
        @JvmField val moderatorFooter: LinearLayout
        @JvmField var mRightActions: LinearLayout

        @JvmField val imageLayout: ViewGroup
        @JvmField val imageView: ImageView
        @JvmField val playerVideoView: VideoPlayerView
        val moderatorBarBlockLineSeparatorView: View

        init {

            mainLayout = blockView.findViewById(R.id.tvMainLayout)
            supplementaryText = blockView.findViewById(R.id.tvSupplementary)
            supplementaryImage = blockView.findViewById(R.id.ivSupplementary)
            llAttachments = blockView.findViewById(R.id.llAttachments)
            llInnerBlocks = blockView.findViewById(R.id.llInnerBlocks)
            footerBlockLineSeparatorView = blockView.findViewById(R.id.footerBlockLineSeparator)
            llFooterBlock = blockView.findViewById(R.id.llFooterBlock)
            moderatorFooter = blockView.findViewById(R.id.llModeratorFooter)
            moderatorBarBlockLineSeparatorView =
                    blockView.findViewById(R.id.moderatorBarBlockLineSeparator)
            imageLayout = blockView.findViewById(R.id.rlImage)
            imageView = blockView.findViewById(R.id.ivImage)
            playerVideoView = blockView.findViewById(R.id.pvVideo)
            mLeftActions = blockView.findViewById(R.id.llLeftActions)
            mRightActions = blockView.findViewById(R.id.llRightActions)

        }

        /**
         * Playable only when there is a URL and at least 85% of the player's area is visible on
         * screen. A 400 x 300 player with 400 x 255 visible gives 102000 / 120000 = 0.85, which
         * passes.
         */
        override fun isPlayable(): Boolean {
            if (videoUrlWithPath == null || videoUrlWithPath!!.isEmpty()) {
                return false
            }

            // Share of the player's area that is visible on screen; zero while detached.
            val view: View = playerVideoView
            // Without a parent the item is not in the list, so the ratio stays 0.
            val parent: ViewParent? = itemView.parent
            var visibleRatio = 0.0f
            if (parent != null) {
                val drawingRect = Rect()
                view.getDrawingRect(drawingRect)
                val area = drawingRect.width() * drawingRect.height()
                val visibleRect = Rect()
                // The area check avoids dividing by zero for a player that has not been laid out.
                if (view.getGlobalVisibleRect(visibleRect, Point()) && area > 0) {
                    visibleRatio = (visibleRect.height() * visibleRect.width()).toFloat() / area
                }
            }
            // The test is inclusive, so exactly 0.85 counts as playable.
            return visibleRatio >= 0.85
        }

        /**
         * Without a URL the player is collapsed and nothing starts. Otherwise it clears stopped,
         * sets the repeat mode, adds the expand-on-tap listener, gives the shared controller this
         * media with playWhenReady, attaches it to the player and hides the thumbnail.
         */
        override fun start() {

            // Same emptiness rule as isPlayable, so start never plays an item that isPlayable
            // rejects.
            if (videoUrlWithPath == null || videoUrlWithPath!!.isEmpty()) {
                collapseView(playerVideoView)
                return
            }

            // Cleared before the controller is touched, so a throw below still leaves the item
            // marked as started.
            stopped = false
            setVideoPlayerRepeatMode()
            addListeners()

            // Throws IllegalStateException when the playback repository has not been set up.
            val controller = PlaybackRepository.getInstance()?.controller
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            controller.setMedia(videoUrlWithPath!!)
            controller.playWhenReady = true
            playerVideoView.setController(controller)
            hideThumbnail()
        }

        override fun isStopped(): Boolean {
            return stopped
        }

        fun addListeners() {

            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
        }

        /**
         * Reverses start: marks stopped, shows the thumbnail, drops the tap listener and detaches
         * the controller from the player.
         */
        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        fun removeListeners() {

            playerVideoView.setOnClickListener(null)
        }

        private fun setVideoPlayerRepeatMode() {

            val controller = PlaybackRepository.getInstance()?.controller
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            // Autoplay items get repeat mode 1, others 0, on the shared controller's player.
            controller.player.repeatMode = (if (isAutoPlayVideo) 1 else 0)
        }

        /**
         * Stops inline playback before opening the dialog; with no activity found for the view,
         * nothing happens.
         */
        private fun showExpandedVideoDialog(view: View) {

            val activity = view.findActivity()
            if (activity != null) {
                stop()
                FeedHelper.showVideoDialog(activity, videoId, videoUrlWithPath!!)
            }
        }

        private fun hideThumbnail() {
            hideView(imageView)
        }

        private fun showThumbnail() {
            showView(imageView)
        }

        companion object {
            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    /**
     * Members shared by every instance of every subclass, including the mapper and both action
     * listeners.
     */
    companion object {
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"

        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"

        const val ELLIPSIZE_MAX_CHARS = 200
        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        const val DEFAULT_BLACK_TEXT_COLOR = ""

        /**
         * One Jackson mapper used by addAppScriptActions and the right listener to turn untyped
         * actions into AppScriptButton.
         */
        val objectMapper: ObjectMapper = ObjectMapperFactory.create()

        /**
         * Listener for left and footer block buttons; both callbacks are empty.
         */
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

        /**
         * Listener for right buttons. On success it writes the returned button into the block's
         * rightActions at the slot with the same order value and refreshes that slot's icon and
         * label on the UI thread.
         */
        var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                action: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {
                // Skips a null action and one with neither icon nor label, keeping the current
                // button as it is.
                if (action == null || action.iconUrl == null && action.label == null) {
                    return
                }

                // Assumes the block info is an AdjustableSizeBlockInfo whose embedded data holds
                // the right actions.
                val actions = (blockInfo!! as AdjustableSizeBlockInfo).embeddedBlockData.actions
                val index = actions.rightActions.indexOfFirst {
                    objectMapper.convertValue(it, AppScriptButton::class.java).order == action.order
                }
                // No stored action with the same order means nothing is replaced and no view is
                // changed.
                if (index != -1) {
                    actions.rightActions[index] = action
                    val feedViewHolder = viewHolder!! as FeedViewHolder
                    // Posting to the block view runs the update on its UI thread, wherever the
                    // callback arrived.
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
                // Assumes child index matches the action's position in rightActions, as
                // addRightActions adds them in list order.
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

        private var decodeChars: CharArray? = null
        private var decodeSalt: Long = 0
        private var decodeKey: CharArray? = null

        private var decodeSeed: Char = ' '

        private var decodeBytes: ByteArray? = null

        // Counters that pick the branches taken by the decoding helpers.
        internal var branchCounter: Int = 0
        internal var branchSeed: Int = 0

        // Fills the character table used to decode the class's encoded strings.
        @JvmStatic
        internal fun initDecodeChars() {
            decodeChars = charArrayOf()
            decodeSeed = '\u622e'
        }

        // Fills the key and salt used to decode the class's encoded strings.
        @JvmStatic
        internal fun initDecodeKey() {
            val first = branchSeed + 67
            branchCounter = first % 128
            val marker = if (first % 2 != 0) 90 else 25
            decodeSalt = 3482496928154698418L
            if (marker != 90) {
                decodeKey = charArrayOf()
            } else {
                decodeKey = charArrayOf()
                val trap = 98 / 0
            }
            val second = branchCounter + 67
            branchSeed = second % 128
            if (second % 2 == 0) {
                val trap = 53 / 0
            }
        }

        // Decodes one string from decodeBytes and stores it in out[0].
        @JvmStatic
        private fun decodeString(size: Int, offset: Byte, seed: Byte, out: Array<Any?>) {
            val first = branchCounter + 45
            branchSeed = first % 128
            var value: Int
            var index: Int
            val last: Int
            val result: ByteArray
            var position: Int
            val source: ByteArray?
            if (first % 2 != 0) {
                value = seed + 97
                index = 40 - offset
                val length = 23 - size * 7
                source = decodeBytes
                result = ByteArray(length)
                last = length - 1
                position = 0
            } else {
                value = seed + 38
                index = 75 - offset
                val length = 61 ushr (size shr 30)
                source = decodeBytes
                result = ByteArray(length)
                last = length + 61
                position = 1
            }
            if (source == null) {
                val step = branchSeed + 125
                branchCounter = step % 128
                value = value + index - 4
            }
            // Each pass writes value as one byte at position, stops after writing at last, and
            // otherwise adds the next source byte minus 4 to value.
            while (true) {
                index++
                result[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val current = source!![index]
                val counterStep = branchCounter + 103
                branchSeed = counterStep % 128
                position = next
                val seedStep = branchSeed + 125
                branchCounter = seedStep % 128
                value = value + current - 4
            }
        }
    }
}
