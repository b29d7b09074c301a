package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

/** The app's Glide loaders (com.prirero.android.utils.image.PrireRoGlideModule registers them). */
object StreamLoaders {

    /** Loads an http(s) address given as text through the app's HTTP client. */
    class StringStreamLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = object : ModelLoader<String, InputStream> {
            override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
                ModelLoader.LoadData(ObjectKey(model), StreamFetcher(client, model))

            override fun handles(model: String) = model.startsWith("http://") || model.startsWith("https://")
        }

        override fun teardown() {}
    }

    private class StreamFetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream> {
        private var call: Call? = null
        private var response: Response? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                val answer = client.newCall(Request.Builder().url(url).build()).also { call = it }.execute().also { response = it }
                if (answer.isSuccessful) callback.onDataReady(answer.body!!.byteStream())
                else callback.onLoadFailed(HttpException(answer.message, answer.code))
            } catch (e: IOException) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            response?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}

/** The HTTP clients of the app's image loading. */
object NetworkClients {
    @JvmStatic
    fun createDefaultClient() = OkHttpClient()
}
