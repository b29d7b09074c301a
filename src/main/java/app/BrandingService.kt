/*
 * Fetches branding data over HTTP on the IO dispatcher, parses the body as a JSON map and wraps
 * the outcome in NetworkResult. fetchBranding runs the blocking call and passes
 * parseTrTreeBrandingResponse to the inherited handleResponse. Any Throwable becomes an Error
 * carrying the status code if a response had arrived.
 */
package app

import o.BaseAccountApi
import o.ObfuscatedStrings
import o.ServiceLocator
import okhttp3.Request
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

class BrandingService(
    private val branding: String) : BaseAccountApi() {

  suspend fun fetchBranding(): NetworkResult<Map<String, Any?>> = withContext(Dispatchers.IO) {
    // Declared outside the try so the catch can report the HTTP code; it stays null if the call
    // threw before returning.
    var response: Response? = null

    try {
      val url = ObfuscatedStrings.brandingUrl(branding)
      response = ServiceLocator.okHttpClient().newCall(Request.Builder().url(url).build()).execute()

      val result = handleResponse(response, this@BrandingService::parseTrTreeBrandingResponse)

      NetworkResult.Success(result)
    } catch (e: Throwable) {
      NetworkResult.Error(e, response?.code)
    }
  }

  /**
   * A subclass keeps the generic Map type available at runtime, so Jackson builds a typed map.
   */
  class BrandingMapType : TypeReference<Map<String, Any?>>()

  fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any?> {
    val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
    return objectMapper.readValue(body.byteStream(), BrandingMapType())
  }
}
