/*
 * Opens a document by running the open-document app script with its id. When the stream exists, is
 * live and is not streamless, an OPEN_DOCUMENT event is first appended to controller.events and
 * the call suspends 500 ms before the script runs; otherwise the script runs at once.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun OpenDocumentSuspendAction(controller: LiveStreamController, documentId: String,) {
    val liveStreamObject = controller.liveStream.value
    val liveStream = liveStreamObject.stream
    if (liveStream != null && !liveStream.streamLess && LiveStream.State.LIVE == liveStream.state) {
        // Add the event to the list and wait before opening the document
        controller.events.update {
            // The list is copied and the copy returned, so the flow receives a new value instead
            // of a mutated one.
            it.toMutableList().apply { this.add(LiveStreamEvent.OPEN_DOCUMENT) }
        }
        delay(500L)
    }
    controller.appScriptsExecutor.executeAppScript(
        AppScriptInfo("actions/open-document", mapOf("id" to documentId))
    )
}
