package o

import retrofit2.Response

/**
 * The settings of an event from its server ([CrossPlatformTransitAttributes.fetchSettings]). The
 * sources give no server path for this call, so Retrofit refuses it (no HTTP method annotation)
 * and fetchSettings answers null.
 */
interface EventApi {
    suspend fun load(eventId: String): Response<Any>
}
