package app

import core.EventRepository

internal class StopWatchingRequest(private val provider: EventRepository, private val eid: String) {

    suspend operator fun invoke() {
        val event = provider.event
        val url = "${event.nodeUrl}${String.format(
            "/api/v1/eid/%s/live-stream/%s/stop-watching",
            event.eid,
            eid
        )}"
        // No result is returned, and exceptions from post are not caught here.
        provider.api.post(url)
    }
}
