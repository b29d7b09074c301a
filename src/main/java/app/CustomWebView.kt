package app

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.prirero.android.PrireRoActivity
import core.EventRepository
import kotlinx.coroutines.runBlocking
import o.Injection
import o.PermissionResultCallback
import o.ServiceLocator
import o.ShouldInterceptLambda
import o.UserInfoDeserializer
import o.findActivity

/**
 * A web view that runs a screen's scripts: the on-load script once its page has loaded, and the
 * will/did-appear scripts when the screen appears. While active, the pages it is asked to open are
 * offered to its listener first.
 */
class CustomWebView(context: Context) : WebView(context) {

    /** Decides whether a requested page is handled by the app instead of opening in the view. */
    interface OnUrlRequestedListener {
        /** True when the request was handled and the view must not open [uri]. */
        fun shouldOverrideUri(uri: Uri): Boolean

        /** The page's address has changed to [url]. */
        fun onUrlChanged(url: String) {}
    }

    private var onLoadJs: String? = null
    private var willAppearJs: String? = null
    private var didAppearJs: String? = null
    private var loaded = false
    private var active = false
    private var urlListener: OnUrlRequestedListener? = null
    private var progressListener: ((Int) -> Unit)? = null
    private var pendingState: Bundle? = null

    /** A page request as the app sends it on: [path], the body the page sends as JSON (null: none), and its [params] (headers). */
    class RequestData(val path: String?, val params: Map<String, String>)

    /** The view a page request comes from. */
    class WebViewHost(val view: CustomWebView)

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loaded = true
                onLoadJs?.let { evaluateJs(it) }
                runAppearJs()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val listener = urlListener
                return active && listener != null && listener.shouldOverrideUri(request.url)
            }

            /**
             * The page's calls to the current event's node go out through the app's client
             * ([ShouldInterceptLambda]); other requests load as usual. A request's body does not
             * reach this call, so of the calls with one only the photo upload (its body is the
             * picked file) is taken.
             */
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val events = ServiceLocator.eventProvider()
                val url = request.url.toString()
                if (!events.hasEvent() || events.event.nodeUrl.isEmpty() || !url.startsWith(events.event.nodeUrl)) return null
                if (request.method != "GET" && (request.method != "POST" || request.url.lastPathSegment != "upload-photo")) return null
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)) ?: "application/json"
                val intercept = ShouldInterceptLambda(mimeType, url, url, request, this@CustomWebView,
                    RequestData(null, request.requestHeaders ?: emptyMap()), WebViewHost(this@CustomWebView))
                return runBlocking { with(intercept) { shouldIntercept() } }
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                url?.let { urlListener?.onUrlChanged(it) }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }

            /** The page's file input asks for the camera and the pictures first. */
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                val activity = findActivity() ?: return false
                val pictures = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                launchOnce(activity, "webview_permissions", ActivityResultContracts.RequestMultiplePermissions(),
                    arrayOf(Manifest.permission.CAMERA, pictures),
                    PermissionResultCallback(filePathCallback, this@CustomWebView, activity, fileChooserParams))
                return true
            }
        }
    }

    fun setOnLoadJs(js: String?) {
        onLoadJs = js
    }

    fun setWillAppearJs(js: String?) {
        willAppearJs = js
    }

    fun setDidAppearJs(js: String?) {
        didAppearJs = js
    }

    /** True once a page has finished loading. */
    fun isLoaded(): Boolean = loaded

    /** Runs the will-appear script, then the did-appear script. */
    fun runAppearJs() {
        willAppearJs?.let { evaluateJs(it) }
        didAppearJs?.let { evaluateJs(it) }
    }

    fun evaluateJs(js: String) {
        evaluateJavascript(js, null)
    }

    fun evaluateJavascript(js: String) = evaluateJs(js)

    /** [listener] gets the loading progress of each page (0 to 100). */
    fun setProgressListener(listener: ((Int) -> Unit)?) {
        progressListener = listener
    }

    /** Keeps [state] (from [saveState]) for the view to go back to once it is shown again. */
    fun setPendingState(state: Bundle?) {
        pendingState = state
    }

    fun hasPendingState(): Boolean = pendingState != null

    /** Goes back to the pages of the kept state. */
    fun loadUrlFromState() {
        pendingState?.let { restoreState(it) }
        pendingState = null
    }

    fun loadData(source: String, headers: Map<String, String>?) = loadSource(source, headers)

    companion object {
        /** The app's state a page request is made in: the current event. */
        @JvmStatic
        fun stateOf(view: View): EventRepository = ServiceLocator.eventProvider()

        /** What is redrawn once a page has changed the current event: the page's view. */
        @JvmStatic
        fun resetFor(view: View): View = view

        /** The client that sends [view]'s page requests. */
        @JvmStatic
        fun deserializerFor(view: CustomWebView): UserInfoDeserializer = Injection.userInfoDeserializer

        /** The page gets no file: the files picked before are forgotten. */
        fun cancelChooser(activity: PrireRoActivity) {
            activity.selectedFileUris = null
        }

        /**
         * Opens what the granted permissions allow: the page's file chooser with [fileGranted], the
         * camera with [imageGranted]. The picked files go to the page and stay on [activity] for
         * the photo upload.
         */
        fun onPermissionsResult(view: CustomWebView, activity: PrireRoActivity, imageGranted: Boolean, fileGranted: Boolean,
                                filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            val photo = if (imageGranted) activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) else null
            val camera = photo?.let { Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, it) }
            val files = if (fileGranted) fileChooserParams?.createIntent() else null
            val intent = when {
                files != null -> Intent.createChooser(files, null).apply { camera?.let { putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it)) } }
                camera != null -> camera
                else -> {
                    filePathCallback?.onReceiveValue(null)
                    cancelChooser(activity)
                    return
                }
            }
            view.launchOnce(activity, "webview_chooser", ActivityResultContracts.StartActivityForResult(), intent) { result ->
                val uris = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    ?: photo?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
                activity.selectedFileUris = uris
                filePathCallback?.onReceiveValue(uris)
            }
        }
    }

    /** Runs [contract] once through [activity]'s registry, whatever state the activity is in. */
    private fun <I, O> launchOnce(activity: ComponentActivity, key: String, contract: ActivityResultContract<I, O>, input: I, callback: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register(key, contract) { result ->
            launcher?.unregister()
            callback(result)
        }
        launcher.launch(input)
    }

    /** An inactive view (pooled, or on a screen that is not shown) offers no requests to its listener. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setOnUrlRequestedListener(listener: OnUrlRequestedListener?) {
        urlListener = listener
    }

    /** Starts loading [source]: an address with [headers], or else HTML text. */
    fun loadSource(source: String, headers: Map<String, String>?) {
        loaded = false
        val scheme = Uri.parse(source).scheme
        if (scheme != null && (scheme.equals("http", true) || scheme.equals("https", true) || scheme.equals("file", true))) {
            loadUrl(source, headers ?: emptyMap())
        } else {
            loadDataWithBaseURL(null, source, "text/html", "utf-8", null)
        }
    }
}
