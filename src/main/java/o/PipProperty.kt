/*
 * Carries a duration, a picture-in-picture state and optional analytics parameters as a timing.
 * Wrapper adapts a request handler to a value mapper.
 */
package o

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

data class PipProperty(@JvmField val duration: Long, @JvmField val state: PictureInPictureEvent.State, @JvmField val analyticsParams: Map<String, Any?>?) : Timing() {
    class Wrapper(c: RequestHandler) : ValueMapper {
        private var task: RequestHandler = c

        override fun map(input: Any?): Any? {
            // Input that is not a request fails the cast and throws.
            return task.handle(input as RequestHandler.Request)
        }
    }
}
