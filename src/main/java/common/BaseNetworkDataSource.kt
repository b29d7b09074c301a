package common

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Base of the data sources that call the data server: the dispatchers they switch to, and the
 * reading of a response (its body parsed when the call succeeded).
 */
abstract class BaseNetworkDataSource(
    protected val uiDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) {

    /** The body of a successful [response] parsed by [parse]; any other status throws. */
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T): T {
        response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) {
                throw IOException("HTTP ${it.code} ${it.message}")
            }
            return parse(body)
        }
    }

    /**
     * The body of a successful [response] parsed by [parse]; for any other status, what [onFailure]
     * makes of the response.
     */
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T, onFailure: (Response) -> Any?): Any? {
        response.use {
            val body = it.body
            return if (it.isSuccessful && body != null) parse(body) else onFailure(it)
        }
    }
}
