package support

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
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
        player.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                listeners.toList().forEach { it.onLoadingChanged(isLoading) }
            }

            override fun onRenderedFirstFrame() {
                listeners.toList().forEach { it.onRenderedFirstFrame() }
            }

            override fun onVolumeChanged(volume: Float) {
                listeners.toList().forEach { it.onMutedStateChanged(volume == 0f) }
            }
        })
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

    fun release() = player.release()
}
