/*
 * Decides what a WebView gets for a request by replaying the request through the app's own network
 * layer. The request method picks the path: PUT and POST need the captured request data, and any
 * other method is sent as a GET. A POST to upload-photo is sent as a multipart file upload. A
 * successful body is read fully into text and returned as a WebResourceResponse unless it is an
 * image; JSON is also passed to the scripts executor. A null result leaves the request to the
 * WebView.
 */
package o

import app.CustomWebView

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

class ShouldInterceptLambda(
    private val mimeType: String,
    private val url: String,
    private val targetUrl: String,
    private val request: WebResourceRequest,
    private val connectivity: CustomWebView,
    private val info: CustomWebView.RequestData?,
    private val host: CustomWebView.WebViewHost,
) {

    /**
     * The chosen branch runs in a child coroutine that is awaited at once, so exceptions from the
     * branch surface here.
     */
    suspend fun CoroutineScope.shouldIntercept(): WebResourceResponse? {
        val resp = when (request.method) {
            "PUT" -> async {
                // The current event is checked before the new data is sent, so a PUT aimed at that
                // event invalidates the reset state first.
                CustomWebView.stateOf(host.view).event.also { event ->
                    if (event != null && targetUrl.contains(event.eid)) {
                        // Only invalidate when the update targets the current event.
                        CustomWebView.resetFor(host.view).invalidate()
                    }
                }
                // Without request data there is nothing to send, and the null result makes the
                // function return null without logging.
                val requestData = info ?: return@async null

                val deserializer = CustomWebView.deserializerFor(connectivity)
                withContext(deserializer.dispatcher) {
                    deserializer.put(targetUrl, requestData.path, requestData.params)
                }
            }

            "POST" -> async {
                val requestData = info ?: return@async null

                if (request.url.lastPathSegment == "upload-photo") {
                    val activity = host.view.findActivity()
                    // Only the first selected file is uploaded, sent as image/jpeg under the form
                    // field "photo".
                    val uri = activity?.selectedFileUris?.get(0)
                    val path: String = UriPathResolver.resolver
                        .getPath(MainApplication.instance, uri!!)
                    val file = File(path)

                    val fileRequestBody: RequestBody = file
                        .asRequestBody("image/jpeg".toMediaType())

                    val requestBody: RequestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("photo", file.name, fileRequestBody)
                        .build()

                    val request = Request.Builder()
                        .url(targetUrl)
                        .post(requestBody)
                        .build()

                    val client: OkHttpClient = ServiceLocator.httpClient()

                    // execute() blocks the current thread until the server answers.
                    val response: Response = client
                        .newCall(request)
                        .execute()

                    if (response.isSuccessful) {
                        // The unread body is passed on and is closed when its text is read below.
                        NetworkResult.Success(response.body!!)
                    } else {
                        response.close()
                        val error = IOException("Error while trying to upload the profile image")
                        NetworkResult.Error(error, response.code)
                    }

                } else {
                    val deserializer = CustomWebView.deserializerFor(connectivity)
                    withContext(deserializer.dispatcher) {
                        deserializer.post(targetUrl, requestData.path, requestData.params)
                    }
                }
            }

            else -> async {
                val deserializer = CustomWebView.deserializerFor(connectivity)
                withContext(deserializer.dispatcher) {
                    deserializer.get(targetUrl, info?.params ?: emptyMap())
                }
            }
        }.await()
        return when (resp) {
            is NetworkResult.Success -> {
                val body = resp.data as ResponseBody
                // Reading the whole body uses up the stream, so the text is later wrapped in a new
                // ByteArrayInputStream.
                val json = body.byteStream().bufferedReader(Charsets.UTF_8).use { it.readText() }
                val headersType = body.contentType()

                // Only the content subtype is checked, so application/json and text/json both take
                // the json branch.
                when (headersType?.subtype) {
                    null -> null

                    "json" -> {
                        // The parsed map goes to the scripts executor, and then the same JSON text
                        // is returned to the page unchanged.
                        val map = ObjectMapperFactory.getMapper().readValue(json, Map::class.java)
                        (ServiceLocator.appScriptsExecutor().handleEvents(map!!))

                        val inputStream: InputStream = ByteArrayInputStream(json.toByteArray())
                        WebResourceResponse(mimeType, "UTF-8", inputStream)
                    }

                    "gif", "png", "jpeg", "svg+xml", "svg" -> {
                        // Images are not intercepted
                        null
                    }
                    else -> {
                        val inputStream: InputStream = ByteArrayInputStream(json.toByteArray())
                        WebResourceResponse(mimeType, "UTF-8", inputStream)
                    }
                }
            }
            else -> {
                // A null result here comes from a PUT or POST with no request data, and it returns
                // without a report.
                val error = (resp ?: return null) as NetworkResult.Error
                LogFacade.report(
                    error.exception, "Unable to process url: \n $url \n $targetUrl," +
                        "\n error code: ${error.httpCode}"
                )
                null
            }
        }
    }
}
