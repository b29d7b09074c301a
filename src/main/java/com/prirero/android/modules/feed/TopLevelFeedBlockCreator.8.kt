package com.prirero.android.modules.feed

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.holcim19.R
import o.BindingRootLayout
import o.Playable
import o.VideoPlayerView
import o.VideoRepository
import o.collapseView
import o.findActivity
import o.hideView
import o.showView

abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder> : BaseFeedBlockCreator<C, H>() {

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

    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView), Playable {

        private var stopped: Boolean = false

        var isAutoPlayVideo: Boolean = false
        @JvmField var videoId: String? = null
        @JvmField var videoUrlWithPath: String? = null

        @JvmField val supplementaryText: TextView
        @JvmField var mainLayout: BindingRootLayout?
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

        override fun isPlayable(): Boolean {
            if (videoUrlWithPath == null || videoUrlWithPath!!.isEmpty()) {
                return false
            }

            // Share of the player's area that is visible on screen; zero while detached.
            val view: View = playerVideoView
            val parent: ViewParent? = itemView.parent
            var visibleRatio = 0.0f
            if (parent != null) {
                val drawingRect = Rect()
                view.getDrawingRect(drawingRect)
                val area = drawingRect.width() * drawingRect.height()
                val visibleRect = Rect()
                if (view.getGlobalVisibleRect(visibleRect, Point()) && area > 0) {
                    visibleRatio = (visibleRect.height() * visibleRect.width()).toFloat() / area
                }
            }
            return visibleRatio >= 0.85
        }

        override fun start() {

            if (videoUrlWithPath == null || videoUrlWithPath!!.isEmpty()) {
                collapseView(playerVideoView)
                return
            }

            stopped = false
            setVideoPlayerRepeatMode()
            addListeners()

            val controller = VideoRepository.getInstance()?.controller
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            controller.prepare(videoUrlWithPath!!)
            controller.autoPlay = true
            playerVideoView.controller = controller
            hideThumbnail()
        }

        override fun isStopped(): Boolean {
            return stopped
        }

        fun addListeners() {

            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
        }

        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.controller = null
        }

        fun removeListeners() {

            playerVideoView.setOnClickListener(null)
        }

        private fun setVideoPlayerRepeatMode() {

            val controller = VideoRepository.getInstance()?.controller
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            controller.player.repeatMode = (if (isAutoPlayVideo) 1 else 0)
        }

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

    companion object {

        val objectMapper: ObjectMapper = ObjectMapper()

        private var decodeChars: CharArray? = null
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult =
                AppScriptButtonClickListener.OnResult { }
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult =
                AppScriptButtonClickListener.OnResult { }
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
