package o

import app.ApiService
import core.EventRepository

/**
 * What the agenda coroutines (AgendaFetchCoroutine … AgendaRefreshJob) work with: the event
 * repository, whose dispatcher and database they use, and the API the offline agenda comes from.
 */
class AgendaSource(private val userInfoProvider: EventRepository) {
    fun getUserInfoProvider(): EventRepository = userInfoProvider

    fun getEventMapper(): ApiService = userInfoProvider.api
}
