package common

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import o.ServiceLocator

/**
 * Gives the loaded event to code outside the repository's users; event is null until one is loaded.
 */
object EventLoaderProvider {

    @JvmStatic
    fun getEventLoader(): EventLoader = EventLoader(ServiceLocator.userInfoProvider())

    class EventLoader(private val repository: EventRepository) {
        val event: PrireRoEvent?
            get() = if (repository.hasEvent()) repository.event else null
    }
}
