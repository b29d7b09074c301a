/*
 * Tears down the current call session: it detaches listeners, unsubscribes and unpublishes, runs a
 * chat app script when a conversation id is set, and then resets the session fields and emits an
 * empty state.
 */
package o

internal suspend fun SessionRefreshCoroutine(session: VideoCallSession) {
    // This is cleared before the early return, so it resets even when no session is active.
    session.pendingSession = null
    val currentSession = session.currentSession ?: return

    session.subscriberMap.clear()
    session.streamHandles.clear()

    currentSession.setSignalListener(null)
    currentSession.setSessionListener(null)
    session.subscribers.value.forEach {
        it.setSubscriberListener(null)

        currentSession.unsubscribe(it)
    }
    session.participants.value = emptyMap()

    session.publisher.value?.let {
        it.onPause()
        currentSession.unpublish(it)
    }

    session.conversationId?.takeIf(String::isNotEmpty)?.let {
        val params = mapOf("conversation_id" to (session.conversationId ?: ""))
        // An empty call state selects the stop script, and any other state selects part.
        val appScriptKey = if (session.videoCallState.value.isEmpty()) {
            "chats/stop-video-call"
        } else {
            "chats/part-video-call"
        }
        session.appScripts.executeAppScript(appScriptKey, params)
    }

    // These are reset only after teardown, because the steps above still read them.
    session.currentSession = null
    session.conversationId = null
    session.publisher.value = null
    session.videoCallState.emit(listOf())
    session.sessionFlow.emit(null)
}
