/*
 * Subscribes to a newly arrived stream, attaches the manager's audio level, stream and video
 * listeners, and adds the subscriber to the manager's shared collection.
 */
package o

import android.content.Context
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

class SubscriberAddCoroutine(
    private val stream: Stream,
    private val session: Session,
    private val manager: VideoCallSession,
) {
    suspend fun run() {
        val builder = Subscriber.Builder(MainApplication.instance as Context, this.stream)
        val sub = builder.build()
        this.session.subscribe(sub)
        sub.setAudioLevelListener(manager.subscriberAudioLevelListener)
        sub.setStreamListener(manager.subscriberStreamListener)
        sub.setVideoListener(manager.subscriberVideoListener)
        val current = this.manager.subscribers
        // Retries with a fresh snapshot whenever another coroutine changed the collection in
        // between, so no concurrent add or remove is lost.
        while (true) {
            val old = current.value
            if (current.compareAndSet(old, old + sub)) break
        }
    }
}
