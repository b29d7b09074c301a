/*
 * Plays a media URI through the shared player controller from PlayerUtils, attaching that
 * controller to the layout's player view on each start and detaching it on each stop. The URI,
 * video id and whether to show a separate mute button come from the arguments, and saved state
 * takes over from them when the fragment is recreated. The mute state read when the fragment is
 * first created is restored on stop. A controller that does not report itself persistent also has
 * its media cleared and is released then, except during a configuration change. Playback
 * statistics from the controller become live stream analytics events when a video id is set.
 */
package com.prirero.android.ui.player

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.functions.ResetNavigationFunction
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.AnalyticsTracker
import common.AppSnackbar
import o.LifecycleEventListener
import common.NetworkUtils
import o.PlayerEventListener
import o.SubtitleTrackInfo
import common.PlayerUtils
import common.ViewUtils

class PlayerFragment : CoreFragment(R.layout.fragment_player), LifecycleEventListener, PlayerEventListener {

    private var videoId: String? = null
    private var uri: String? = null
    private var showSoundControls = false
    /**
     * Muted state taken from the player volume at first creation; kept in saved state so that it
     * still holds after recreation.
     */
    private var initialMutedValue = false
    private var binding: FragmentPlayerBinding? = null
    private val currentBinding: FragmentPlayerBinding
        get() = binding!!
    private var snackbar: AppSnackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the volume may reflect the user's own toggling, so the saved original
        // value is used instead of reading the player again.
        initialMutedValue = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(INITIAL_MUTED_KEY)
        } else {
            PlayerUtils.getPlayerController().player.volume == 0f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlayerBinding.bind(view)

        // A saved URI is preferred only when it is non-null; otherwise the value falls back to the
        // arguments, which may also be null.
        uri = if (savedInstanceState != null && savedInstanceState.getString(URI_KEY) != null)
            savedInstanceState.getString(URI_KEY)
        else
            arguments?.getString(URI_KEY)

        videoId = if (savedInstanceState != null && savedInstanceState.getString(VIDEO_ID_KEY) != null)
            savedInstanceState.getString(VIDEO_ID_KEY)
        else
            arguments?.getString(VIDEO_ID_KEY)

        // Bundle.getBoolean never returns null, so whenever saved state exists its value is used
        // and the arguments are not consulted.
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY) ?: arguments?.getBoolean(SOUND_KEY) ?: false
        // Hide the player's own control button
        currentBinding.playerView.controlButton?.isVisible = false
    }

    /**
     * Called by the controller, which keeps the mute button's selected state matching the player.
     */
    override fun onMutedStateChanged(muted: Boolean) {
        currentBinding.buttonMutePlayer.isSelected = muted
    }

    /**
     * Runs on every onStart, so the URI is loaded again and the listener is added again after each
     * stop; onStop removes that listener, keeping additions and removals paired.
     */
    private fun initViews() = with(currentBinding) {
        // setting up playback
        val target = PlayerUtils.getPlayerController()
        uri?.let { target.load(it) }
        target.listeners.add(this@PlayerFragment)
        playerView.setController(target)

        // Show the player controls
        playerView.setShowControls(true)

        // Setup toolbar
        toolbar.setNavigationOnClickListener {
            // navigateUp returns false when there is no destination to go back to, and then
            // navigation is reset instead.
            if (!NavHostFragment.findNavController(this@PlayerFragment).navigateUp()) {
                ResetNavigationFunction().execute(this@PlayerFragment)
            }
        }

        val muted = target.player.volume == 0f
        ViewUtils.setVisible(buttonMutePlayer, showSoundControls)
        buttonMutePlayer.apply {
            isSelected = muted
            setOnClickListener { togglePlayerSound() }
        }
        // Only one mute control is visible: the player's built-in button is hidden whenever the
        // fragment's own button is shown.
        playerView.controlButton?.visibility = if (showSoundControls) View.GONE else View.VISIBLE
    }

    private fun togglePlayerSound() {
        val target = PlayerUtils.getPlayerController()
        // Zero volume counts as muted, so passing the opposite of that state toggles sound.
        target.setMuted(!(target.player.volume == 0f))
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // let the player rotate freely while visible
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onPause() {
        super.onPause()
        // Portrait orientation is requested again once the player is no longer in the foreground.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed before the controller is detached, so no callbacks reach this
        // fragment while it is stopped.
        currentBinding.playerView.controller?.let { it.listeners.remove(this) }
        currentBinding.playerView.setController(null)
        val activity = activity ?: return
        // During a configuration change the media and mute state are left alone, so the recreated
        // fragment picks up the same playback.
        if (activity.isChangingConfigurations) {
            return
        }

        with(PlayerUtils.getPlayerController()) {
            setMuted(initialMutedValue)
            // A non-persistent controller has its URI and source cleared before release, so the
            // next load starts from nothing.
            if (!isPersistent()) {
                mediaUri = null
                mediaSource = null
                release()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        uri?.let { outState.putString(URI_KEY, it) }
        videoId?.let { outState.putString(VIDEO_ID_KEY, it) }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        outState.putBoolean(INITIAL_MUTED_KEY, initialMutedValue)
    }

    /**
     * Send analytics data.
     */
    override fun sendStatistics(
        sessionId: String,
        playlistId: String?,
        uri: String?,
        type: String?,
        codec: String?,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        bufferDuration: Int,
        currentPosition: Long,
        playlistUri: String
    ) {
        // Without a video id, no event is built and the statistics are dropped.
        this@PlayerFragment.videoId?.let { videoId ->
            val networkType = NetworkUtils.getNetworkType()
            val mediaEvent = LiveStreamEvent.PlayerEvent(
                LiveStreamEvent.PlayerEvent.Source(uri, type),
                bufferCount, bufferDuration, currentPosition
            )
            val event = LiveStreamEvent(
                videoId, "video", mediaEvent, LiveStreamEvent.NetworkInfo(networkType),
                sessionId, bitrate, codec, resolution, listOf(playlistUri)
            )
            val tracker = AnalyticsTracker.getInstance()
            // Events that AnalyticsTracker does not consider trackable are built but not sent.
            if (AnalyticsTracker.isTrackable(event)) {
                tracker.track(event)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.write()
        snackbar = null
        // Shows the player's built-in control button again after onViewCreated hid it, then drops
        // the click listeners before the binding is cleared.
        currentBinding.playerView.controlButton?.isVisible = true
        currentBinding.toolbar.setNavigationOnClickListener(null)
        currentBinding.playerView.listener = null
        currentBinding.buttonMutePlayer.setOnClickListener(null)
        binding = null
    }

    override fun onLoadingChanged(loading: Boolean) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun onSubtitlesTracksInfoChanged(trackList: List<SubtitleTrackInfo>?) = Unit
    override fun onMetaData(metadata: Map<String, Any>?) = Unit

    companion object {
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"
        const val VIDEO_ID_KEY = "com.prirero.android.ui.player.videoId"
        private const val INITIAL_MUTED_KEY = "com.prirero.android.ui.player.initialMuted"

        /**
         * Builds the arguments under the same keys that onViewCreated reads; JvmOverloads also
         * gives Java callers a version without the sound flag, which then defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun playerArgs(
            uri: String,
            videoId: String?,
            sound: Boolean = false
        ): Bundle = PlayerUtils.bundleOf(
            URI_KEY to uri,
            VIDEO_ID_KEY to videoId,
            SOUND_KEY to sound
        )
    }
}
