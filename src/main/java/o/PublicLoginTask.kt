package o

import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import common.RemoteUrlLoader
import okhttp3.Response

/**
 * Posts a public login form (its fields and the app's branding) as JSON to the login page's
 * endpoint. A reply that is not 2xx fails with a [BackEndTask.BackEndException] carrying its status.
 */
abstract class PublicLoginTask(
    private val endpoint: String,
    private val params: Map<String, String>
) : BackEndTask<Void, Void, Response>() {

    override fun doInBackground(vararg nothing: Void?): Response {
        val body = ObjectMapperFactory.getObjectMapper()
            .writeValueAsBytes(params + ("branding" to AppEnvironment.current().branding()))
        // Only the outcome is handed on, so the reply is closed here.
        RemoteUrlLoader(endpoint).post(body).use { response ->
            if (!response.isSuccessful) {
                throw BackEndTask.BackEndException(response.code, "instantiation.activation_assistance")
            }
            return response
        }
    }
}
