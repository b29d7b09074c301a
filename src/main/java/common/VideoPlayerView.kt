/*
 * Wraps an ExoPlayer PlayerView in a ConstraintLayout and wires its control views to a
 * VideoController and a ControlsListener. The init block creates the player view, looks up
 * optional controls by id, and routes fullscreen and subtitle taps to listener and mute taps to
 * controllerTarget. setController swaps controllers, moving the cue listener between players and
 * this view between the controllers' listener lists. Player callbacks then keep the mute button,
 * buffering indicator and live-stream controls in step, and ResolveListener re-centres subtitle
 * cues.
 */
package common

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.prirero.holcim19.R
import androidx.constraintlayout.widget.ConstraintLayout
import o.PlayerEventListener
import o.SubtitleTrackInfo
import support.VideoController

/**
 * Video view built on an ExoPlayer [PlayerView], with fullscreen, subtitles and mute buttons.
 */
class VideoPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEventListener {

    /**
     * Receives fullscreen, subtitles and controls-visibility events; while this is null those
     * events are dropped.
     */
    var listener: ControlsListener? = null
    /**
     * Assigning this directly skips the listener bookkeeping done in setController.
     */
    var controllerTarget: VideoController? = null

    // controls

    private val controlsContainer: ConstraintLayout?
    /**
     * Button for fullscreen switch.
     */
    internal val fullscreenButton: ImageButton?
    /**
     * Button for subtitles [de]activation.
     */
    internal val subtitlesButton: ImageButton?
    /**
     * Button for audio mute.
     */
    private val muteButton: ImageButton?

    // video player

    /**
     * The ExoPlayerView under the hood. Rendering the player into a surface.
     */
    private val playerView: PlayerView
    /**
     * Used when displaying subtitles.
     */
    private val subtitleView: SubtitleView?

    // private ExoControllerView
    private val progressView: View?
    private val positionView: TextView?
    private val durationView: TextView?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val bufferingView: View?

    private val playerListener: Player.Listener = ResolveListener(this)

    init {
        playerView = PlayerView(context, attrs, defStyleAttr)

        // Full width and wrapped height, with top and bottom both tied to the parent so the player
        // sits vertically centred.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        addView(playerView, params)

        // Each lookup here and below returns null if the player layout lacks the id, and the
        // matching control is then skipped through safe calls.
        subtitleView = playerView.findViewById(R.id.exo_subtitles)


        playerView.setControllerVisibilityListener { visibility ->
            listener?.onControlsVisibilityChanged(visibility == View.VISIBLE)
        }

        // get hold on controls
        controlsContainer = playerView.findViewById(R.id.controls_container)
        // These six views are searched only inside controlsContainer, so all of them are null when
        // that container is missing.
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionView = controlsContainer?.findViewById(R.id.exo_position)
        durationView = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        bufferingView = controlsContainer?.findViewById(R.id.exo_buffering)
        // These buttons are searched across the whole player view rather than inside the
        // container.
        fullscreenButton = playerView.findViewById(R.id.controls_fullscreen_button)
        subtitlesButton = playerView.findViewById(R.id.controls_subtitles_button)
        muteButton = playerView.findViewById(R.id.exo_mute)

        fullscreenButton?.setOnClickListener { listener?.onFullscreenButtonPressed() }
        subtitlesButton?.setOnClickListener { listener?.onSubtitlesButtonPressed() }
        // A selected button means muted, so a tap requests the opposite state; the button itself
        // changes only when onMutedStateChanged comes back.
        muteButton?.setOnClickListener { view ->
            controllerTarget?.setMuted(!view.isSelected)
        }

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /** The controller shown, as controllerTarget holds it. */
    val controller: VideoController?
        get() = controllerTarget

    /** The player's own mute button. */
    val controlButton: View?
        get() = muteButton

    fun setController(ctrl: VideoController?) {
        // Detach from the old player and controller before replacing them, otherwise the old
        // player would keep feeding cues to this view; a null ctrl leaves no player attached.
        playerView.player?.removeListener(playerListener)
        controllerTarget?.apply {
            listeners.remove(this@VideoPlayerView)
        }
        controllerTarget = ctrl
        playerView.player = ctrl?.player
        playerView.player?.addListener(playerListener)
        ctrl?.run {
            listeners.add(this@VideoPlayerView)
            // Sync the mute button with the new player, treating zero volume as muted.
            muteButton?.isSelected = player.volume == 0f
        }
    }

    fun setShowControls(show: Boolean) {
        playerView.useController = show
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrors the visibility onto the inner player view as well.
        playerView.visibility = visibility
    }

    override fun onRenderedFirstFrame() {
        // For live streams the play, pause, position, progress, duration and buffering views are
        // removed from the container; nothing in this class adds them back for a later non-live
        // controller.
        if (this.controllerTarget?.isLiveStream() == true) {
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionView)
            controlsContainer?.removeView(progressView)
            controlsContainer?.removeView(durationView)
            controlsContainer?.removeView(bufferingView)
        }
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
        muteButton?.isSelected = isMuted
    }

    fun setResizeModeToZoom() {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    fun setShowSubtitles(show: Boolean) {
        // GONE hides subtitles without keeping their layout space, and the button icon tracks the
        // same state.
        subtitleView?.visibility = if (show) View.VISIBLE else View.GONE

        val iconId = if (show) R.drawable.ic_caption_on else R.drawable.ic_caption_off
        subtitlesButton?.setImageResource(iconId)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        bufferingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Statistics, subtitle track info and metadata events are accepted but not acted on here.
     */
    override fun sendStatistics(
        extractor: String,
        decoder: String,
        devType: String,
        dpb: String,
        videoSize: String,
        display: String,
        framesDecoded: Int,
        framesDisplayed: Int,
        framesDropped: Int,
        renderedOutputBufferCount: Long,
        downloadBitrate: String
    ) {
    }

    override fun onSubtitlesTracksInfoChanged(subtitleInfos: List<SubtitleTrackInfo>) {
    }

    override fun onMetaData(metadata: Map<String, Any>) {
    }

    /**
     * Registered on the current player in setController, and holds the outer view to reach its
     * subtitleView.
     */
    private class ResolveListener(private val view: VideoPlayerView) : Player.Listener {

        override fun onCues(cues: List<Cue>) {
            // Force centered caption alignment.
            super.onCues(cues)
            // Each cue is rebuilt with centred text alignment before display; with no subtitleView
            // the cues are dropped.
            view.subtitleView?.setCues(cues.map {
                it.buildUpon()
                        .setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build()
            })
        }
    }
}
