/*
 * Publishes the local user's audio and video once the session has connected, unless the call is
 * already too full. After a one-second delay it checks the subscriber count. Above 50, it launches
 * a session refresh and reports the limit instead of publishing. Otherwise it builds a publisher
 * named after the current user and applies the manager's audio/video flags and level listener. It
 * then publishes to the session and emits the publisher through the manager.
 */
package o

import o.LogFacade
import android.content.Context
import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.launch

class PublisherStartCoroutine(
    private val session: Session,
    private val manager: VideoCallSession,
    private val openTokListener: VideoCallSession.SessionListener,
) {
    suspend fun run() {
        LogFacade.log("onConnected: " + this.session.getSessionId())
        val currentUser = this.manager.api.event
        val publisherName = "${currentUser.userFirstName} ${currentUser.userLastName}"
        kotlinx.coroutines.delay(1000L)
        // Nothing is published once more than 50 subscribers are present.
        if (this.manager.subscribers.value.size > 50) {
            this.manager.scope.launch(context = this.manager.dispatcher) { SessionRefreshCoroutine(manager) }
            this.manager.participantLimitHandler.onLimitReached()
            return
        }
        // The listener is prepared before the publisher is built and published.
        openTokListener.prepare()
        val builder = Publisher.Builder(MainApplication.instance as Context)
        val publisher = builder.name(publisherName).build()
        publisher.publishAudio = manager.publishAudio
        publisher.publishVideo = manager.publishVideo
        publisher.setAudioLevelListener(manager.publisherAudioLevelListener)
        this.session.publish(publisher)
        this.manager.publisher.emit(publisher)
    }
}
