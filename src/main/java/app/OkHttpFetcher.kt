package app

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.InputStream

/** Fetches the address [url] through [client] for app.OkHttpStringLoader. */
class OkHttpFetcher(private val client: OkHttpClient, private val url: String) : DataFetcher<InputStream> {
    private var call: Call? = null
    private var response: Response? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            val answer = client.newCall(Request.Builder().url(url).build()).also { call = it }.execute().also { response = it }
            if (answer.isSuccessful) callback.onDataReady(answer.body!!.byteStream())
            else callback.onLoadFailed(HttpException(answer.message, answer.code))
        } catch (e: Exception) {
            // an address OkHttp can't take (the loader claims every string) fails, so that Glide tries its next loader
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
