/*
 * Declares a Retrofit POST sending a map body to a URL given per call.
 */
package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface UserInfoProvider {
    @POST
    suspend fun write(@Url url: String, @Body params: Map<String, Any>): Response<Unit>
}
