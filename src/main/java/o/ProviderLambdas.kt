package o

import core.EventRepository

private fun headersOf(map: Map<*, *>): Map<String, String> = map.entries.associate { it.key.toString() to it.value.toString() }

/** ReflectiveLookupTask's request: a lookup of the built url, with the map as its headers. */
class ProviderLambda19(private val provider: EventRepository, private val url: String, private val map: Map<*, *>) {
    suspend operator fun invoke(): Any? = provider.lookupByString(url, headersOf(map))
}

/** ReflectiveWriteTask's request: a write to the built url, with the map as its headers. */
class ProviderLambda20(private val provider: EventRepository, private val url: String, private val map: Map<*, *>) {
    suspend operator fun invoke(): Any? = provider.writeByString(url, headersOf(map))
}

/** ReflectiveWriteTimedTask's request: a POST of the map to the built url, through the cache when the flag is set. */
class ProviderLambda21(private val provider: EventRepository, private val flag: Boolean, private val url: String, private val map: Map<*, *>) {
    suspend operator fun invoke(): Any? = provider.post("POST", url, map, useCache = flag)
}

/** EventActCodeCheck's read: the stored active event, or null. */
class ProviderLambda11(private val provider: EventRepository) {
    operator fun invoke(): com.prirero.android.domain.data.model.PrireRoEvent? = provider.database.eventDao().activeEvent()
}
