package core

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import o.MainApplication
import o.PlayerEventListener
import o.SubtitleTrackInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * The one streaming player of the app, shared by the screens that play media so that playback
 * can go on from one screen to the next.
 */
object StreamingPlayerProvider {

    private var player: StreamingPlayer? = null

    @JvmStatic
    fun getPlayer(): StreamingPlayer = player ?: StreamingPlayer(MainApplication.instance).also { player = it }
}

/**
 * A player listener that hands loading, the first frame, mute changes, the subtitle tracks and
 * the stream's timed metadata (JSON objects in its ID3 text frames) on to [listeners].
 */
fun forwardingListener(listeners: Collection<PlayerEventListener>): Player.Listener = object : Player.Listener {
    override fun onMetadata(metadata: Metadata) {
        for (index in 0 until metadata.length()) {
            val text = (metadata[index] as? TextInformationFrame)?.values?.firstOrNull()?.trim() ?: continue
            if (!text.startsWith("{")) continue
            @Suppress("UNCHECKED_CAST")
            val values = try {
                ObjectMapperFactory.getMapper().readValue(text, Map::class.java) as Map<String, Any>
            } catch (e: JsonProcessingException) {
                // A frame that only starts like a JSON object carries none of the stream's metadata.
                continue
            }
            listeners.toList().forEach { it.onMetaData(values) }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        val subtitles = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.flatMap { group ->
            (0 until group.length).map { SubtitleTrackInfo(group.getTrackFormat(it).language, group.isTrackSelected(it)) }
        }
        listeners.toList().forEach { it.onSubtitlesTracksInfoChanged(subtitles) }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        listeners.toList().forEach { it.onLoadingChanged(isLoading) }
    }

    override fun onRenderedFirstFrame() {
        listeners.toList().forEach { it.onRenderedFirstFrame() }
    }

    override fun onVolumeChanged(volume: Float) {
        listeners.toList().forEach { it.onMutedStateChanged(volume == 0f) }
    }
}

/**
 * An ExoPlayer that remembers what it plays ([playingUrl], and the [playingContext] it plays for)
 * and tells its [listeners] when it loads and when the first frame shows.
 */
class StreamingPlayer(private val context: Context) {

    var playingUrl: String? = null
    var playingContext: Context? = null
    val listeners: MutableSet<PlayerEventListener> = LinkedHashSet()

    /** The player under the hood; a new one after [release]. */
    var player: ExoPlayer? = null
        private set

    private val playerListener = forwardingListener(listeners)

    /** Plays [url] from its start, unless it is what already plays. */
    fun play(url: String) {
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(playerListener)
            player = it
        }
        if (url != playingUrl || exoPlayer.currentMediaItem == null) {
            playingUrl = url
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
        }
        exoPlayer.playWhenReady = true
    }

    /** Stops playback and frees the player. */
    fun release() {
        player?.removeListener(playerListener)
        player?.release()
        player = null
    }
}
