/*
 * Sends a JSON request to the API server from a background task. Construction writes six request
 * headers into one map held by the companion object, so every instance sends whatever values the
 * most recently constructed task wrote. It then resolves the path against the configured base URL
 * and normalizes it. The background step posts the constructor's parameters through
 * HttpClientWrapper, adding the device's local IP as a separate map.
 */
package o

import com.prirero.android.tasks.BackEndTask
import common.NetworkUtils
import common.ServerConfig
import o.DeviceUtils.languageCode as language
import java.io.IOException
import java.net.URI

/**
 * Loads json data from API server
 */
abstract class ApiRequestTask(
    relativePath: String,
    postData: Map<String, String>
) : BackEndTask<Any?, Any?, Any>() {

    private var url: String = relativePath
    private var params = postData

    init {
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppEnvironment.getInstance().branding()
        headers["scheme"] = AppEnvironment.getInstance().scheme()
        headers["language"] = language()
        headers["deviceId"] = AppEnvironment.getInstance().deviceId()
        // A path with neither scheme counts as relative and gets the base URL in front, so
        // "items/1" becomes the base followed by "items/1"; full URLs pass through unchanged.
        if (!url.startsWith("http://") &&
            !url.startsWith("https://")
        ) {
            url = "${ServerConfig.baseUrl()}$relativePath"
        }
        url = URI(url).normalize().toString()
    }

    @Throws(IOException::class)
    override fun doInBackground(vararg v: Any?): Any =
        HttpClientWrapper(url, headers).execute(
            params,
            hashMapOf(
                "localip" to NetworkUtils.localIp()
            )
        )

    companion object {
        // shared by all tasks
        private val headers: MutableMap<String, String> = HashMap()
    }
}
