/*
 * Builds and refreshes a feed block for one inline entry (avatar, name, time, message, optional
 * image or video, footer buttons) and, beneath it, a list of nested inline blocks. setupBlockView
 * fills the views from blockContent and actions, draws the footer through setupFooter and finally
 * calls createInnerBlocks. createInnerBlocks rebuilds llInnerBlocks and reuses child creators kept
 * in cachedBlockCreators from the previous pass. A "load previous" button, shown while a previous
 * page exists, runs an app script on the application scope, puts the returned blocks in front and
 * rebuilds the list; isLoading blocks a second request meanwhile. Footer button results come back
 * through InlineBlockLeftActionListener, which calls setupFooter again to redraw the buttons.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import o.findActivity
import core.InitialsHelper
import common.BlockDefaultColors
import androidx.constraintlayout.widget.ConstraintLayout
import o.LogFacade
import app.MediaUrlResolver
import app.ImageLoader
import o.InitialsDrawableFactory
import o.ServiceLocator
import common.applyTextStyle
import common.applyClickableBackground
import common.addDivider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InlineBlockCreator :
    BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Child creators from the last createInnerBlocks pass; getCachedBlockCreator matches against
     * them so an unchanged nested block keeps its creator and view instead of being recreated and
     * faded in again.
     */
    private val cachedBlockCreators = mutableListOf<BlockCreator<*, *, *>?>()
    /**
     * Also unregisters every cached child creator, so nested blocks stop listening together with
     * this one.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (blockCreator in cachedBlockCreators) {
            blockCreator?.unregisterFromChanges()
        }
    }

    /**
     * Id passed to the next newly created child creator; createInnerBlocks resets it to TOP_LEVEL
     * and increments it only for new children, so three new children in one pass get 1, 2 and 3.
     */
    var viewId = TOP_LEVEL
    private val mBlockLeftActionListener = InlineBlockLeftActionListener(this)
    /**
     * True while a load-previous request is running; reset on success and in the error handler.
     */
    private var isLoading = false

    /**
     * Expects blockContent, actions and blockInfo with embedded block data to be present; the !!
     * reads throw otherwise.
     */
    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        with(viewHolder) {
            ivProfile.setImageDrawable(null)

            // Nested entries (any level other than TOP_LEVEL) drop the avatar's left margin.
            if (blockContent!!.level != TOP_LEVEL) {
                val params =
                    ivProfile.layoutParams as ConstraintLayout.LayoutParams // @TODO: Pls create resource file for this instead
                params.leftMargin = 0
                ivProfile.layoutParams = params
            }

            val avatarUrl = blockContent!!.avatarUrl
            // The placeholder avatar is replaced with drawn initials only when the theme asks for
            // initials; otherwise the URL is loaded and initials are used only if loading fails.
            if (avatarUrl.contains("icon.nophoto/file.png") && ServiceLocator.getThemeManager()
                    .shouldShowUserInitials()
            ) {
                showUserInitials()
            } else {
                ImageLoader.loadAvatarWithFallback(
                    avatarUrl,
                    ivProfile,
                    object : ImageLoader.ImageLoaderCallback() {
                        override fun onLoadingFailed(throwable: Exception?) {
                            showUserInitials()
                        }
                    })
            }

            tvName.text = blockContent!!.titleText
            tvTime.text = blockContent!!.time
            tvComment.text = blockContent!!.message
            // Must run before setupImageView, which receives the videoUrlWithPath and videoId this
            // step stores on the view holder.
            setupVideoView()
            FeedHelper.setupImageView(
                blockContent!!.imageUrl,
                imageLayout,
                ivImage,
                blockContent!!.isVideoContent,
                videoUrlWithPath,
                videoId,
                blockContent!!.imageAspectRatio
            )

            // A link range outside the message makes setupTextWithLinks throw; it is logged so the
            // footer and nested blocks are still set up.
            try {
                FeedHelper.setupTextWithLinks(
                    tvComment,
                    blockContent!!.links,
                    actions!!.links
                )
            } catch (ex: IndexOutOfBoundsException) {
                LogFacade.e(this@InlineBlockCreator.javaClass.simpleName, "Error while applying feed links: ", ex)
            }

            setupFooter(
                blockInfo!!.embeddedBlockData!!.actions,
                viewHolder.llActions
            )

            // An IllegalArgumentException while reading or wrapping the profile action is
            // swallowed here.
            try {
                val feedProfileAction = actions!!.feedProfile
                val appScriptButtonClickListener =
                    AppScriptButtonClickListener(feedProfileAction)
                ivProfile.setOnClickListener(appScriptButtonClickListener)
                tvName.setOnClickListener(appScriptButtonClickListener)
            } catch (igonred: IllegalArgumentException) {
                // Without a usable profile action the avatar and name stay unclickable
            }

            // Nested blocks are built last, after this entry's own views are filled.
            createInnerBlocks()
        }

        return this
    }

    /**
     * Sets the initials as the avatar background; nothing changes when there is no title or
     * InitialsHelper returns null.
     */
    private fun showUserInitials() {
        val name = blockContent?.titleText
        if (name != null) {
            val initials = InitialsHelper.initialsOf(name)
            if (initials != null) {
                viewHolder.ivProfile.background =
                    InitialsDrawableFactory().create(initials)
            }
        }
    }

    /**
     * Order matters: setVideoListeners attaches the click handler only if setVideoUri has already
     * stored a URL.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    /**
     * Only a non-null videoUrl is resolved through MediaUrlResolver and stored, together with the
     * video id, on the view holder.
     */
    private fun setVideoUri() {
        viewHolder?.apply {
            if (blockContent!!.videoUrl != null) {
                videoUrlWithPath = MediaUrlResolver.resolveUrl(blockContent!!.videoUrl)
                videoId = blockContent?.videoId
            }
        }
    }

    private fun showPlayFullScreenVideoIcon() {
        viewHolder?.apply {
            if (blockContent!!.isVideoContent) {
                playFullScreenVideo.visibility = View.VISIBLE
            }
        }
    }

    private fun setVideoListeners() {
        viewHolder?.apply {
            if (videoUrlWithPath != null) {
                imageLayout.setOnClickListener { showExpandedVideoDialog() }
            }
        }
    }

    /**
     * Navigates to the player screen with the stored URL; nothing happens if the view has no
     * activity or the activity has no navigator.
     */
    private fun showExpandedVideoDialog() {
        viewHolder?.apply {
            val activity =
                ivImage.findActivity()
            if (activity != null) {
                activity.navigator?.let {
                    it.navigate(
                        R.id.to_fragment_player,
                        PlayerFragment.playerArgs(videoUrlWithPath!!, null, true),
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Visibility of the container is decided from the action list first, then old buttons are
     * removed and the current ones added; InlineBlockLeftActionListener calls this again after a
     * button changes.
     */
    fun setupFooter(
        multipleBlockDataActions: MultipleActionBlockData<*>.Actions,
        actionContainer: ViewGroup
    ) {
        val leftActions = getFooterActionList(multipleBlockDataActions)
        showOrHideActionContainer(
            leftActions,
            actionContainer
        )
        cleanActionsContainer(actionContainer)
        addLeftAppScriptActions(
            leftActions,
            actionContainer
        )
    }

    /**
     * Each call creates a new FooterToolbarAction for the container's context, shared by all
     * buttons added in this call.
     */
    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        addAppScriptActions(
            leftActions,
            actionsContainer,
            initFooterToolbarAction(actionsContainer.context)
        )
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        return FooterToolbarAction(context!!)
    }

    /**
     * Entries may already be AppScriptButton objects or raw data that Jackson's convertValue maps
     * to one. The padding flags are set only for the first button and stay on the shared
     * FooterToolbarAction for the later ones.
     */
    fun addAppScriptActions(
        leftActions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarAction: FooterToolbarAction
    ) {
        for (i in leftActions.indices) {
            val action: AppScriptButton = when (leftActions[i]) {
                is AppScriptButton -> {
                    leftActions[i] as AppScriptButton
                }
                else -> ObjectMapperFactory.getObjectMapper().convertValue(
                    leftActions[i],
                    AppScriptButton::class.java
                )
            }
            with(action) {
                if (i == 0) {
                    footerToolbarAction.setRemoveLeftParentPadding(true)
                    footerToolbarAction.setRemoveRightParentPadding(false)
                }
                // Click results of every footer button go to mBlockLeftActionListener.
                addAction(
                    actionsContainer,
                    viewHolder,
                    blockInfo,
                    mBlockLeftActionListener,
                    footerToolbarAction
                )
            }
        }
    }

    /**
     * Adds the load-previous button at the top of llInnerBlocks, labelled from
     * actions.loadPrevious; the 4dp vertical padding is converted to pixels, for example 8px at
     * display density 2.
     */
    protected fun addLoadMoreNestedBlocksButton() {
        val moreRepliesTextView = TextView(viewHolder.itemView.context)
        moreRepliesTextView.applyTextStyle(R.style.SocialFeed_InlineButton)
        moreRepliesTextView.applyClickableBackground()
        moreRepliesTextView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        moreRepliesTextView.gravity = Gravity.CENTER
        val padding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4.0f,
                moreRepliesTextView.getResources().getDisplayMetrics()
            )
                .toInt()
        moreRepliesTextView.setPadding(0, padding, 0, padding)
        moreRepliesTextView.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
        moreRepliesTextView.text = actions?.loadPrevious?.label
        moreRepliesTextView.setOnClickListener {
            // Clicks during a running load are ignored; the button switches to a grey loading text
            // without its clickable background.
            if (isLoading.not()) {
                isLoading = true
                moreRepliesTextView.text = ServiceLocator.getTranslations().translate("general.loading_data")
                val resources = moreRepliesTextView.resources
                moreRepliesTextView.setTextColor(Color.parseColor("#969696"))
                moreRepliesTextView.background = null
                // Runs on the application-wide scope, not tied to this view; the page number is
                // written into the params from cloneParams(), which are then set on the script
                // info.
                ServiceLocator.applicationScope.launch {
                    val loadPreviousInfo =
                        (blockInfo as AdjustableSizeBlockInfo).embeddedBlockData.actions.loadPrevious
                    (loadPreviousInfo as AppScriptInfo).apply {
                        val page = blockContent!!.previousPage
                        val params = cloneParams()
                        params["page"] = page
                        this.params = params
                        // first() takes the first emitted list; on failure the catch reports the
                        // error, clears isLoading and emits an empty list, so the rebuild below
                        // adds nothing.
                        val inlineBlocks = ServiceLocator.getAppScriptsExecutor()
                            .executeAppScriptFlow<List<InlineBlockInfo>>(this)
                            .catch {
                                LogFacade.report(it)
                                isLoading = false
                                emit(emptyList())
                            }
                            .first()
                        isLoading = false
                        // Earlier entries go in front of the current ones; the rebuild then reuses
                        // cached creators for the blocks already shown.
                        blockContent?.inlineBlocks?.addAll(0, inlineBlocks)
                        createInnerBlocks()
                    }
                }
            }
        }
        // Divider above the button, and one below it only when nested blocks follow.
        viewHolder.llInnerBlocks addDivider "#969696"
        viewHolder.llInnerBlocks.addView(moreRepliesTextView)
        if (blockContent!!.inlineBlocks.isNotEmpty()) {
            viewHolder.llInnerBlocks addDivider "#969696"
        }
    }

    /**
     * Layout example with the button and two blocks: divider, button, divider, block0, divider,
     * block1; without the button: divider, block0, divider, block1.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()
        if (canLoadMoreNestedBlocks()) {
            addLoadMoreNestedBlocksButton()
        }


        if (hasNestedBlocks()) {
            // Creators used in this pass; they replace the cache afterwards, so creators of blocks
            // no longer listed are dropped from it.
            val slowCreators = mutableListOf<BlockCreator<*, *, *>>()


            viewId = TOP_LEVEL
            val numInnerBlocks = blockContent!!.inlineBlocks.size
            for (i in 0 until numInnerBlocks) {
                if (i == 0 && !canLoadMoreNestedBlocks()) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                val blockInfo: InlineBlockInfo = blockContent!!.inlineBlocks[i]

                var isNewBlock = false
                // A cached creator is reused when it reports isFromBlockInfo for this block;
                // otherwise a new one is created, set up and themed.
                var blockCreator = getCachedBlockCreator(blockInfo)
                if (blockCreator == null) {
                    isNewBlock = true
                    blockCreator = blockInfo.newBlockCreator.createNewBlockView(
                        viewHolder.llInnerBlocks,
                        viewId++
                    )
                        .setupBlockView()
                        .themeBlockView()
                }

                val blockView = blockCreator!!.viewHolder.blockView
                // removeAllViews above detached reused views, so they are added back here;
                // ViewGroup.addView throws IllegalStateException for a view that still has a
                // parent.
                if (blockView.parent == null) {
                    viewHolder.llInnerBlocks.addView(blockView)
                }


                // Only new blocks fade in, from 0.1 to full alpha over 400 ms.
                if (isNewBlock) {
                    val animatorView =
                        ObjectAnimator.ofFloat(blockView, "alpha", 0.1f, 1.0f)
                    animatorView.duration = 400L
                    animatorView.start()
                }

                if (i < numInnerBlocks - 1) {
                    viewHolder.llInnerBlocks addDivider "#969696"
                }

                slowCreators.add(blockCreator)
            }

            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(slowCreators)
        }
    }

    /**
     * Returns the first cached creator that reports isFromBlockInfo, or null if none does; a null
     * blockInfo throws once the cache is non-empty.
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        cachedBlockCreators.forEach {
            if (it!!.isFromBlockInfo(blockInfo!!)) {
                return it
            }
        }

        return null
    }

    /**
     * Bolds the name and applies the default FEED_INLINE background, with NullNode passed in place
     * of theme data.
     */
    override fun themeBlockView(): InlineBlockCreator {

        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        val blockViewTheme =
            BlockDefaultColors.forBlockType(BlockType.FEED_INLINE)

        Themer.applyBackgroundView(
            viewHolder.itemView,
            NullNode.getInstance(),
            blockViewTheme["background"]
        )
        return this
    }

    private fun hasNestedBlocks(): Boolean {
        return !blockContent!!.inlineBlocks.isEmpty()
    }

    private fun canLoadMoreNestedBlocks(): Boolean {
        // Needs a load-previous action and a non-empty previousPage; an empty page list counts as
        // nothing more to load.
        return actions?.loadPrevious != null && blockContent!!.previousPage != null && blockContent!!.previousPage.size > 0
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    /**
     * All child views are looked up once when the holder is built; the video fields start null and
     * are filled by setVideoUri.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        override val blockTitleId: Int
            get() = R.id.tvName

        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)
        val tvName: TextView = blockView.findViewById(R.id.tvName)
        val tvTime: TextView = blockView.findViewById(R.id.tvTime)
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)
        val ivImage: ImageView = blockView.findViewById(R.id.ivCommentImage)

        val llActions: LinearLayout = blockView.findViewById(R.id.llActions)
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)

        var playFullScreenVideo: ImageView = blockView.findViewById(R.id.playFullScreenVideo)
        var videoUrlWithPath: String? = null
        var videoId: String? = null
    }

    companion object {
        /**
         * Compared against the content level and used as the first child view id.
         */
        private const val TOP_LEVEL = 1
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }
}
