/*
 * Turns a DataSource into a Flow of typed values: Enum sources come from the rendered params
 * alone, JavaScript sources may run on the device, and any other case becomes a GET or POST
 * against the current event's node API. Strings, headers and params are all rendered with
 * renderValues before use. Each load increments the Espresso idling resource, and every path
 * releases it once through markConsumed. The consumed flag guarding that release is shared by all
 * loads on one instance, and each new load resets it.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import o.FeatureFlagProvider
import core.EventRepository
import common.DefaultDelayedPreloadManager
import common.DelayedPreloadManager
import common.EspressoIdlingResource
import common.NodeApiUrls.getNodeApiAppScriptUrl
import common.NodeApiUrls.getNodeApiUrl
import o.ServiceLocator
import o.TemplateRenderer.execute
import o.TemplateRenderer.renderMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collaborators default to ServiceLocator instances, so forDataSource needs only the source and
 * doc id.
 */
class SourceLoader(
  val dataSource: DataSource,
  val docId: String? = null,
  val renderValues: RenderValues = RenderValues(),
  val scope: CoroutineScope = ServiceLocator.applicationScope(),
  val repository: EventRepository = ServiceLocator.eventRepository(),
  val configurationManager: FeatureFlagProvider = ServiceLocator.configurationManager(),
  val localAppScriptExecutor: LocalAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor(),
  val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource(),
  val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager as DelayedPreloadManager,
  val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  companion object {
    @JvmStatic
    @JvmOverloads
    fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {
      return SourceLoader(dataSource, docId)
    }
  }

  /**
   * False while a load holds the idling resource, and true once it has been released.
   */
  val consumed = AtomicBoolean(false)

  /**
   * Every path must call markConsumed once to balance the increment below. Network flows do it
   * when their first value arrives, or when the flow ends without one.
   */
  suspend inline fun <reified T: Any> load(isHome: Boolean = false, cache: Boolean = true): Flow<T> {
    // Without this reset, a true flag left by an earlier load would make markConsumed skip the
    // decrement, and the counter would stay raised.
    consumed.set(false) // mark as not consumed
    espressoIdlingResource.increment()

    // Only home loads wait, and only when delayed preloading is enabled; the idling resource stays
    // held during the wait.
    if (isHome && delayedPreloadManager.isEnabled()) {
      delay(configurationManager.loadDelay())
    }

    when (dataSource.sourceType) {
      DataSource.Type.Enum -> {
        // Because T is reified, the anonymous TypeReference keeps the full generic type, such as a
        // List of some class, for Jackson's conversion.
        val tpe = object : TypeReference<T>(){}
        // The resource is released before the flow is even collected, since no network work is
        // needed.
        markConsumed()
        return flow {
          emit(jacksonObjectMapper().convertValue(renderedParams, tpe))
        }.flowOn(dispatcher)
      }
      else -> {
        // Without a current event there is no node URL or eid, so the load finishes with no
        // values.
        if (!repository.hasEvent()) {
          markConsumed()
          return emptyFlow()
        }

        val prireroEvent = repository.currentEvent()

        // local execution
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
          val executor = localAppScriptExecutor

          // A non-null local result ends the load here; a null result falls through to the remote
          // app script endpoint.
          val locallyHandled: T? = executor.executeSourceLoadLocally<T>(
            AppScriptInfo(getRenderedString(dataSource.jsPath), renderedParams as Map<String, Any>)
          )
          if (null != locallyHandled) {
            markConsumed()
            return flowOf(locallyHandled)
          }
        }

        val headers = renderedHeaders

        var method: String = ""
        val endpointUrl: String
        var params: Map<String, Any?>? = null


        if (dataSource.sourceType == DataSource.Type.URL) {
          // A missing method becomes an empty string, which reaches the final else branch and
          // throws.
          method = (dataSource.method ?: "").uppercase()

          // The rendered sourceUrl is appended directly to the event's node API base, with no
          // separator added.
          endpointUrl = "${getNodeApiUrl(prireroEvent.nodeUrl, prireroEvent.eid)}${getRenderedString(dataSource.sourceUrl)}"

        } else if (dataSource.sourceType == DataSource.Type.JavaScript) {
          method = "POST"
          // Only JavaScript sources send params; URL sources leave params null.
          params = renderedParams

          endpointUrl = getNodeApiAppScriptUrl(
            prireroEvent.nodeUrl, prireroEvent.eid, getRenderedString(dataSource.jsPath)
          )
        } else {
          markConsumed()
          // The resource is released before throwing, so a failed load does not leave the app
          // marked busy.
          throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
        }

        when(method) {
          "GET" -> {
            val flow = repository.getDataFlow<T>(endpointUrl, headers, cache)
            // onEach releases on the first value, and onCompletion covers flows that are empty,
            // fail or are cancelled; later calls do nothing.
            return flow.onEach { markConsumed() }.onCompletion { markConsumed() }

          }
          "POST" -> {
            // For a URL POST, params is null, so the body is built from an empty map.
            val body = repository.toBodyJsonParams(params ?: emptyMap<String, Any?>())
            val flow = repository.postDataFlow<T>(endpointUrl, body, cache, headers)
            return flow.onEach { markConsumed() }.onCompletion { markConsumed() }
          }
          else -> {
            markConsumed()
            throw IllegalStateException("Unknown method type for: $docId")
          }
        }

      }
    }
  }

  /** The rendered params of an Enum source as [typeReference] reads them. */
  fun <T> loadEnum(typeReference: TypeReference<T>): T =
    jacksonObjectMapper().convertValue(renderedParams, typeReference)

  // Releases the idling resource only once per load
  fun markConsumed() {
    // getAndSet checks and marks in one atomic step, so calls from both onEach and onCompletion
    // decrement only once.
    if (!consumed.getAndSet(true)) {
      espressoIdlingResource.decrement()
    }
  }

  fun getRenderedString(value: String?): String {
    return execute(value, renderValues)
  }

  val renderedHeaders: Map<String, String>
    get() {
      // If two keys render to the same string, the later entry overwrites the earlier one.
      val headers: MutableMap<String, String> = HashMap()
      for ((k,v) in (dataSource.sourceHeaders ?: emptyMap())) {
        headers[execute(k, renderValues)] = execute(v, renderValues)
      }
      return headers
    }

  /**
   * Rendered again on every access, so it reflects the current renderValues.
   */
  val renderedParams: Map<String, Any?>
    get() {
      return renderMap(dataSource.params ?: emptyMap(), renderValues)
    }

  fun reload(cache: Boolean = true) {
    // The load runs as Any in the given scope, and collect drains the values only to discard them.
    scope.launch {
      // cache is passed through to the load
      load<Any>(cache = cache).catch {
        // failures during reload are dropped
      }.collect()
    }
  }
}
