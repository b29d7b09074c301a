package o

import core.EventRepository as NoOpUserInfoProvider
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

// Posts the request; if caching is on and the request succeeded, streams the cached JSON
// as it changes, otherwise emits the cached response once (if there is one).
suspend fun FlowCollector<Any?>.inlinedLoad(
    useCache: Boolean, networkManager: NoOpUserInfoProvider, url: String, data: Map<String, Any?>, typeRef: TypeReference<List<Map<String, Any?>>>, headers: Map<String, String>
) {
   // Any request failure becomes null, so the code falls back to the cache instead of throwing.
   val resp = runCatching {
       networkManager.onNewIntent("POST", url, data, headers, useCache)
   }.getOrNull()

   if(!useCache || resp == null)
   {
       val appEIDPID = networkManager.handleIntent?.appEIDPID ?: ""
       // The cache key is url, data.hashCode() and appEIDPID, which is empty without handleIntent.
       // A missing row emits nothing.
       val entry = networkManager.database.urlCacheDao()
           .getUrlCacheParams(url, data.hashCode(), appEIDPID) ?: return
       emit(NoOpUserInfoProvider.objectMapper.readValue(entry.json, typeRef))
       return
   }

   val isApp = networkManager.handleIntent?.appEIDPID ?: ""

   // Consecutive equal entries pass once, so an unchanged row is not decoded again.
   networkManager.database.urlCacheDao()
       .extraBinderRequestResultReceiver(url, data.hashCode(), isApp)
       .distinctUntilChanged().let {
           JsonDecodingFlow(
               RetryDelayFlow(it),
               JsonListInlinedTypeReference()
           )
       }.flowOn(networkManager.flowContext).also {
           emitAll(it)
       }
}
