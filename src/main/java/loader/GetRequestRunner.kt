/*
 * Fires a GET fetch and drops its result.
 */
package loader

import core.EventRepository
import o.LogFacade

class GetRequestRunner (private val provider: EventRepository, private val path: String, private val map: Map<*, *>, private val flag: Boolean){
    suspend fun run() {
        try {
            provider.fetch("GET", path, null, map, flag)
        }catch (t: Exception){
            LogFacade.report(t)
        }
    }
}
