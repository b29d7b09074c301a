package support

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import core.forwardingListener
import o.PlayerEventListener

/**
 * Plays one video through its own ExoPlayer and tells its [listeners] when the player loads,
 * shows its first frame and is muted or unmuted; a VideoPlayerView shows it.
 */
class VideoController(context: Context) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    val listeners: MutableSet<PlayerEventListener> = LinkedHashSet()

    var playWhenReady: Boolean
        get() = player.playWhenReady
        set(value) {
            player.playWhenReady = value
        }

    init {
        player.addListener(forwardingListener(listeners))
    }

    /** Prepares [url] for playback. */
    fun setMedia(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    fun isLiveStream(): Boolean = player.isCurrentMediaItemLive

    fun setMuted(muted: Boolean) {
        player.volume = if (muted) 0f else 1f
    }

    fun play() = player.play()

    fun pause() = player.pause()

    /** The uri being played; the media source it was made into is kept beside it. */
    var mediaUri: String? = null
    var mediaSource: MediaItem? = null

    /** Whether the player stays alive when its screen goes away; a shared player does not. */
    fun isPersistent(): Boolean = false

    var isReleased = false
        private set

    /** Plays [uri], unless it is already the one loaded. */
    fun load(uri: String) {
        if (uri == mediaUri) return
        mediaUri = uri
        mediaSource = MediaItem.fromUri(uri)
        setMedia(uri)
        player.playWhenReady = true
    }

    /** While locked, autoplay (o.AutoplayManager) leaves the playing item as it is. */
    var isLocked = false

    /** What plays (the media source) and the view it plays in; autoplay clears both when no item is visible. */
    var source: MediaItem?
        get() = mediaSource
        set(value) {
            mediaSource = value
            mediaUri = null
        }
    var target: android.view.View? = null

    fun stop() = player.stop()

    fun release() {
        isReleased = true
        player.release()
    }
}
