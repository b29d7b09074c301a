/*
 * Issues a GET for key with params and cache use set by flag, passing any thrown Exception to
 * LogFacade.report instead of propagating it.
 */
package com.prirero.android.fragments

import core.EventRepository
import o.LogFacade
import kotlinx.coroutines.flow.FlowCollector

class FetchAction(
    private val provider: EventRepository,
    private val key: String,
    private val params: Map<String, String?>,
    private val flag: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        try {
            provider.request("GET", key, params = params, useCache = flag)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }

}
