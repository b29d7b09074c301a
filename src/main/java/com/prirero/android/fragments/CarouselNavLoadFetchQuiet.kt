/*
 * Issues a GET through the event repository with the given headers and cache flag, logging any
 * Exception instead of rethrowing it.
 */
package com.prirero.android.fragments

import core.EventRepository
import o.LogFacade
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadFetchQuiet(private val provider: EventRepository, private val url: String, private val headers: Map<*, *>, private val enabled: Boolean) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            provider.request("GET", url, headers = headers, useCache = enabled)
        } catch (e: Exception) {
            LogFacade.log(e)
        }
    }

}
