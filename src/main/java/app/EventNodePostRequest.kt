/*
 * Posts to a URL derived from the event's nodeUrl and eid, and wraps the response in
 * NetworkResult. The URL comes from a static method that takes two Strings, invoked by reflection
 * on a class that ClassResolver returns. Any Exception, including a reflection failure, becomes an
 * Error instead of escaping invoke.
 */
package app

import core.EventRepository
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class EventNodePostRequest(private var provider: EventRepository, private var event: PrireRoEvent) {

    suspend operator fun invoke(): NetworkResult<*> {
        return try {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL is built by a method looked up by name on a class resolved at runtime
            val url = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val urlBuilderClass = ClassResolver.resolveClass(
                    Color.argb(0, 0, 0, 0).toChar(),
                    33 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    -1 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                urlBuilderClass.getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so
                // rethrowing its cause hands the real exception to the outer catch. A Throwable
                // that is not an Exception still escapes invoke.
                throw e.cause ?: e
            }
            val result = provider.api.post(url, emptyMap(), emptyMap())
            if (result.isSuccessful) {
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error<Nothing>(e)
        }
    }
}
