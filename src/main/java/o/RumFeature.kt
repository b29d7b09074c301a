package o

import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * The participants search's holder (searchParticipants): the executor the script runs on, and the
 * participants the search stored.
 */
class RumFeature {
    class Companion(val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()) {
        var participants: List<Map<String, Any?>>? = null
    }
}

typealias ParticipantsSearchType = ListMapTypeReference

fun executorOf(companion: RumFeature.Companion): AppScriptsExecutor = companion.executor

fun RumFeature.Companion.storeParticipants(searchTerm: String?, participants: List<Map<String, Any?>>) {
    this.participants = participants
}
