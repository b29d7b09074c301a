package o

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import kotlinx.coroutines.flow.MutableStateFlow
import support.VideoController

/**
 * The live stream's one player (o.LiveStreamScreen), kept across the screen's modes: its
 * controller, whether it is expanded, and the subtitle track chosen. It reports the stream's
 * text tracks in [subtitleTracks].
 */
class PlayerHolder private constructor(val controller: VideoController) {
    val player: ExoPlayer
        get() = controller.player

    var expanded: Boolean = false

    var mediaSource: MediaItem?
        get() = controller.mediaSource
        set(value) {
            controller.mediaSource = value
        }

    var selectedSubtitle: Tracks.Group? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                subtitleTracks.value = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
            }
        })
    }

    fun setPlaying(playing: Boolean) {
        controller.playWhenReady = playing
    }

    fun selectSubtitle(track: Tracks.Group) {
        selectedSubtitle = track
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(track.mediaTrackGroup, 0))
            .build()
    }

    fun release() {
        controller.release()
        subtitleTracks.value = null
        if (holder === this) holder = null
    }

    companion object {
        /** The text tracks of the stream being played; null while none is. */
        @JvmField
        val subtitleTracks = MutableStateFlow<List<Tracks.Group>?>(null)

        private var holder: PlayerHolder? = null

        /** Lets go of the player, if one was made (when the live-stream screen goes for good). */
        @JvmStatic
        fun releaseCurrent() {
            holder?.release()
        }

        @JvmStatic
        fun current(): PlayerHolder =
            holder ?: PlayerHolder(VideoController(MainApplication.instance)).also { holder = it }
    }
}
