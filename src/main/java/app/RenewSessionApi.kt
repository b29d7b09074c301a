package app

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

// Interface for making API calls
interface RenewSessionApi {

    // This method makes a POST request to a given URL with the given HTTP headers
    // It returns a Call object, which will eventually result in the HTTP response
    @POST
    fun renewSession(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Unit>
}
