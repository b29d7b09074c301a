package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A live stream's state as OpenDocumentSuspendAction reads it: the stream shown, the events its observers still
 * have to handle, oldest first, and the executor that runs its app scripts.
 */
class LiveStreamController(val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()) {
    /** The stream shown, null until it has loaded. */
    class LiveStreamObject(val stream: LiveStream? = null)

    val liveStream = MutableStateFlow(LiveStreamObject())
    val events = MutableStateFlow<List<LiveStreamEvent>>(emptyList())
}

/** What happened to a live stream that its observers handle once. */
enum class LiveStreamEvent {
    /** A document opens over the stream. */
    OPEN_DOCUMENT,
}
