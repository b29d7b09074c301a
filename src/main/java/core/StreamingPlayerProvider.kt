package core

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import o.MainApplication
import o.PlayerEventListener

/**
 * The one streaming player of the app, shared by the screens that play media so that playback
 * can go on from one screen to the next.
 */
object StreamingPlayerProvider {

    private var player: StreamingPlayer? = null

    @JvmStatic
    fun getPlayer(): StreamingPlayer = player ?: StreamingPlayer(MainApplication.instance).also { player = it }
}

/** A player listener that hands loading, the first frame and mute changes on to [listeners]. */
fun forwardingListener(listeners: Collection<PlayerEventListener>): Player.Listener = object : Player.Listener {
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
