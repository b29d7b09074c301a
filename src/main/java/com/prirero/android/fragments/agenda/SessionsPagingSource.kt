/*
 * Supplies forward-only pages of agenda rows to the Paging library, keyed by maps that describe
 * each page. load picks the key, buildRequest fetches the rows, and any failure becomes a
 * LoadResult.Error. Offline, rows come from the current event's stored agenda. Online, the path,
 * headers and params are rendered through TemplateRenderer with the shared renderValues, and the
 * request runs on the repository's dispatcher.
 */
package com.prirero.android.fragments.agenda

import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.withContext
import o.LogFacade
import core.EventRepository
import androidx.paging.PagingState
import androidx.paging.PagingSource
import o.ServiceLocator
import o.ReflectionLoader
import o.TemplateRenderer

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val isInOfflineMode: Boolean,
    private val repository: EventRepository = ServiceLocator.eventRepository(),
    private val renderValues: RenderValues = RenderValues(),
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>() {
    /**
     * Returning null makes every refresh start again from firstPage rather than near the user's
     * scroll position.
     */
    override fun getRefreshKey(
        state: PagingState<Map<String, Any>, BaseAgendaRowInfo>,
    ): Map<String, Any>? = null

    override suspend fun load(
        params: LoadParams<Map<String, Any>>,
    ): LoadResult<Map<String, Any>, BaseAgendaRowInfo> {
        return try {
            // params.key is null only on the initial load, so firstPage is used there.
            val nextPageNumber = params.key ?: firstPage
            val response = buildRequest(nextPageNumber)
            // An empty page is treated as a failure, including when buildRequest finds no current
            // event, so the catch below turns it into LoadResult.Error.
            if (response.isEmpty()) {
                throw IllegalStateException("Empty list.")
            }

            // prevKey is null because paging only goes forward; a null nextPage on the last row
            // ends the list.
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = response.lastOrNull()?.nextPage,
            )
        } catch (e: Exception) {
            LogFacade.report(e)
            // Only the log gets the real exception; the UI gets a generic message.
            LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    private suspend fun buildRequest(page: Map<String, Any>): List<BaseAgendaRowInfo> {
        val currentEvent = repository.prireRoEvent ?: return emptyList()
        val navDoc = agendaProvider.agendaNavDoc
        val dataSource = navDoc.dataSource

        if (isInOfflineMode) {
            // String keys of agendaSessions are parsed and matched to page["start"]: a key map
            // with start 20 selects entry "20". No match makes first() throw, and a non-numeric
            // key throws NumberFormatException; load catches both.
            return (currentEvent.offlineAgenda["agendaSessions"]!! as Map<*, *>)
                .filter {
                    Integer.parseInt(it.key as String) == page["start"]!! as Int
                }
                .let {
                    ObjectMapperFactory.write().convertValue(
                        it.values.first()!! as List<*>,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {},
                    )
                }
        }

        val baseUrl = currentEvent.nodeUrl
        val eventEid = currentEvent.eid
        val path = getRenderedString(dataSource.jsPath)
        // The request URL is built by a helper that is loaded and invoked reflectively.
        val request = try {
            (
                ReflectionLoader.loadClass(
                    TextUtils.indexOf("", "").toChar(),
                    TextUtils.indexOf("", '0', 0) + 33,
                    TextUtils.indexOf("", "", 0, 0),
                ) as Class<*>
                )
                .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java, String::class.java)
                .invoke(null, baseUrl, eventEid, path) as String
        } catch (e: Throwable) {
            // Reflective calls wrap the callee's exception in InvocationTargetException, so its
            // cause is rethrown to surface the real error.
            throw e.cause ?: e
        }
        val headers = getRenderedHeaders(dataSource)

        // Copying the configured params keeps the nav doc's map unchanged while page, search and
        // filters are added or overwritten.
        val params = HashMap<String, Any>(navDoc.dataSource.params).apply {
            put("page", page)
            agendaProvider.searchText?.let { put("search", it) }
            agendaProvider.getFilters()?.let { put("filters", it) }
        }

        val preparedParams = repository.prepareParams(getRenderedParams(params))
        val eventRepository = repository
        return when (
            val eventResponse = withContext(eventRepository.dispatcher) {
                eventRepository.executeRequestWithResponse(request, preparedParams, headers)
            }
        ) {
            is NetworkResult.Success -> {
                (eventResponse.data as Map<*, *>)["response"]!!.let {
                    ObjectMapperFactory.write().convertValue(
                        it,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {},
                    )
                }
            }

            is NetworkResult.Error -> throw eventResponse.exception

            else -> throw IllegalStateException("Impossible to parse query")
        }
    }

    private fun getRenderedString(value: String): String =
        TemplateRenderer.renderString(value, renderValues)

    /**
     * Keys and values are both rendered, so two keys that render the same leave only the later
     * value. Null sourceHeaders yields an empty map.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val tempHeaders = HashMap<String, String>()
        dataSource.sourceHeaders?.let {
            for ((key, value) in it) {
                val k = TemplateRenderer.renderString(key, renderValues)
                val v = TemplateRenderer.renderString(value, renderValues)
                tempHeaders[k] = v
            }
        }
        return tempHeaders
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any> =
        TemplateRenderer.renderMap(params, renderValues)
}
