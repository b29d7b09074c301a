/*
 * Describes one participant tile in a video call. The tile is either a remote user backed by an
 * OpenTok Subscriber or, with no subscriber, the local Publisher read from the session. Audio
 * state, video state and the displayed view come from the subscriber first and fall back to the
 * publisher. resetOverlay re-adds the view with media overlay turned off.
 */
package o

import o.ServiceLocator

import o.LogFacade
import common.ViewUtils
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

data class VideoCallItem(val userId: String, val userName: String, val subscriber: Subscriber? = null, val coordinator: VideoCallSession = VideoCallModule.videoCallSession(), private val publisher: Publisher? = coordinator.publisher.value, private val fakeId: Int = 0) {
    val isSubscribed: Boolean
        get() = subscriber != null
    /**
     * Computed once at construction from userName, so it does not follow later changes elsewhere.
     */
    val itemKey: String = ItemKeys.fromUserName(userName)

    /** What a tile without video shows in place of it. */
    val initials: String get() = userName.take(1)

    fun isScreenShare(): Boolean = Stream.StreamVideoType.StreamVideoTypeScreen == subscriber?.stream?.streamVideoType

    /**
     * Screen share is checked first, so a subscribed screen-share stream returns the constant
     * instead of userId. Unsubscribed tiles fall back to fakeId, which defaults to 0.
     */
    fun displayId(): String = when {
        isScreenShare() -> "VideoCallCoordinator.SCREEN_SHARE"
        isSubscribed -> userId
        else -> fakeId.toString()
    }

    /**
     * With neither a subscriber stream nor a publisher, the result is false.
     */
    fun hasAudio(): Boolean = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false

    fun hasVideo(): Boolean = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    fun setOverlay(feedContainer: ViewGroup, isOverlay: Boolean) {
        // Any exception raised while moving the view is logged and not rethrown, so callers never
        // see the failure.
        try {
            (subscriber?.view ?: publisher?.view)?.let {
                // Reset the z-order before moving the view into the container
                (it as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                ViewUtils.addToContainer(it, feedContainer)
                (it as? GLSurfaceView)?.setZOrderMediaOverlay(isOverlay)
            }
        } catch (e: Exception) {
            LogFacade.log(e)
        }
    }

    companion object {
        @JvmStatic
        fun resetOverlay(item: VideoCallItem, feedContainer: ViewGroup) {
            item.setOverlay(feedContainer, false)
        }
    }
}
