/*
 * Fetches filter options for the current event and keeps a shared key-to-SelectedFilters map as a
 * StateFlow. fetch appends a path and an optional filters query to a base URL derived from the
 * event, sends it through EventRepository and turns a successful list-of-maps payload into
 * SelectedFilters. addHandler seeds an empty entry for a key, and HandlerLookupFlow follows one
 * key's entry as the map changes.
 */
package o

import o.ServiceLocator
import app.SelectedFilters
import core.EventRepository

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConfigOptionsRepository(
    private val provider: EventRepository = ServiceLocator.eventHttpClient()
) {

    val mutableHandlers = MutableStateFlow<Map<String, SelectedFilters>>(emptyMap())
    val handlers: StateFlow<Map<String, SelectedFilters>> = mutableHandlers.asStateFlow()

    // The base URL is built from the event's node URL and eid by a class resolved at runtime.
    @Suppress("TooGenericExceptionCaught")
    private val baseUrl: String
        get() = (if (provider.hasEvent()) provider.event else null)?.let { event ->
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // Recomputed on every access; the resolved class's static read method is invoked with
            // a null receiver, and with no event the getter yields an empty string.
            try {
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    32 - (android.os.Process.myPid() shr 22),
                    View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (error: Throwable) {
                // Reflection wraps exceptions thrown inside read in an InvocationTargetException,
                // so the cause is rethrown to surface the original error.
                throw error.cause ?: error
            }
        }.orEmpty()

    /*
    * fetch(path, [filters])
    * Fetch a config for the given path with an option for filtered options
    * :path: string
    * :filters: list, comma separated
    */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(path: String, filters: List<String>): SelectedFilters? {
        if (baseUrl.isEmpty()) {
            return null
        }

        // The path is appended already encoded, and a leading slash is dropped so "/menu" becomes
        // the single segment "menu".
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))

        // Added only for a non-empty list, so ["a", "b"] yields filters=a,b and an empty list adds
        // no parameter.
        filters.takeIf { it.isNotEmpty() }?.let {
            builder.appendQueryParameter("filters", it.joinToString(","))
        }

        val url = builder.build().toString()

        // Any non-success result maps to null, and the success payload is cast unchecked to a list
        // of maps.
        return when (val response = EventRepository.fetch(provider, url)) {
            is NetworkResult.Success<*> ->
                (response as NetworkResult.Success<List<Map<String, Any?>>>).toHandler()
            else -> null
        }
    }

    fun addHandler(key: String) {
        mutableHandlers.update {
            it.toMutableMap().apply {
                this[key] = SelectedFilters(emptyMap())
            }
        }
    }

    private fun NetworkResult.Success<List<Map<String, Any?>>>.toHandler(): SelectedFilters {
        // Entries lacking a string key or options are dropped and a repeated key keeps its last
        // entry, e.g. key "size" with options [1, 2] becomes "size" -> ["1", "2"].
        val filtered = data.map {
            Pair(
                (it["key"] as? String).orEmpty(),
                (it["options"] as? List<*>).orEmpty().map { option -> option.toString() }
            )
        }.filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
            .toMap()
        return SelectedFilters(filtered)
    }

    // Emits the options stored under the key for every map the source flow emits.
    class HandlerLookupFlow(
        private val flow: Flow<Map<String, SelectedFilters>>,
        private val key: String
    ) : Flow<SelectedFilters> {

        override suspend fun collect(collector: FlowCollector<SelectedFilters>) {
            flow.collect(
                HandlerLookupCollector(
                    collector, key
                )
            )
        }
    }
}
