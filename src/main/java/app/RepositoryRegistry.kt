/*
 * Holds one Repository built from an HTTP client, a coroutine scope and a context, next to a map
 * of cached repositories, and exposes a registered instance statically. requireRepository throws
 * until instance has been assigned.
 */
package app

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RepositoryRegistry(
    okHttpClient: OkHttpClient,
    scope: CoroutineScope,
    context: Context
) {

    companion object {
        /**
         * The Jackson mapper is created on first access and shared after that.
         */
        val mapper: Lazy<ObjectMapper> = lazy { jacksonObjectMapper() }
        var instance: RepositoryRegistry? = null
        @JvmStatic
        fun requireRepository(): Repository {
            instance?.let {
                return it.repository
            } ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        }
    }
    private val cache = HashMap<String, Repository>()
    val repository: Repository = Repository(
        context = context,
        scope = scope,
        okHttpClient = okHttpClient
    )
    /**
     * Each repository, the main one first and then every cached one, has its listener and callback
     * cleared before release is called.
     */
    fun releaseAll() {
        repository.listener = null
        repository.callback = null
        repository.release()
        cache.values.forEach {
            it.listener = null
            it.callback = null
            it.release()
        }
    }
}
