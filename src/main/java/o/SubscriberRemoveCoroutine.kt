/*
 * Finds the subscriber for a departing stream, drops its audio level entry, detaches its
 * listeners, unsubscribes it and removes it from the shared collection. A stream with no matching
 * subscriber changes nothing.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

class SubscriberRemoveCoroutine(
    private val manager: VideoCallSession,
    private val stream: Stream,
    private val session: Session,
) {
    suspend fun run() {
        // Only the first subscriber whose stream matches is handled.
        val sub = this.manager.subscribers.value.firstOrNull { (it as Subscriber).getStream() == this.stream } as Subscriber?
        if (sub != null) {
            this.manager.subscriberAudioLevels.value.remove(sub)
            sub.setSubscriberListener(null)
            sub.setAudioLevelListener(null)
            sub.setStreamListener(null)
            sub.setVideoListener(null)
            this.session.unsubscribe(sub)
            val current = this.manager.subscribers
            // Retries with a fresh snapshot until the removal applies without overwriting a
            // concurrent change.
            while (true) {
                val old = current.value
                if (current.compareAndSet(old, old - sub)) break
            }
        }
    }
}
