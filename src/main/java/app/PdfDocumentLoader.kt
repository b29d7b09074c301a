/*
 * Resolves a PDF document's URL and exposes the resulting file through a LiveData, taken from a
 * local file URI, a cached copy or a fresh HTTP download. The work starts when the result property
 * is initialized. First the URL is rewritten against the current event, if the repository holds
 * one. Then a coroutine on the injected dispatcher picks the target file, downloads it when needed
 * and posts it. Exceptions that escape the coroutine go to PdfLoadErrorHandler, and the Factory
 * builds instances with default dependencies.
 */
package app

import o.MainApplication
import o.LogFacade
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import core.EventRepository
import o.ServiceLocator
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source as toSource

/**
 * The defaults let the Factory pass only the document, and the dispatcher can be swapped so the
 * blocking download need not run on the IO pool.
 */
public class PdfDocumentLoader constructor(
    private val document: PDFDocument,
    private val settings: EventRepository = ServiceLocator.eventProvider(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Receives the loaded file, or null when the download produced no stream; nothing is posted
     * for schemes other than FILE, HTTP, HTTPS and UNDEFINED.
     */
    @JvmField
    public val result: MutableLiveData<File> = MutableLiveData<File>()
        .apply {
            val url: String = document
                .url
                .let {
                    // Without an event in the repository, the document URL is used unchanged.
                    val event: PrireRoEvent = settings.takeIf { it.hasEvent() }?.event ?: return@let it
                    val nodeUrl: String = event.nodeUrl
                    val eid: String = event.eid
                    // Normalize.
                    val hasScheme: Boolean = it.contains("https://") || it.contains("http://")
                    if (hasScheme && !it.contains(nodeUrl)) return@let it
                    if (hasScheme && it.contains("/api/")) return@let it
                    // Example: "docs/a/b.pdf" gives origin "docs" and forward "b.pdf", while a
                    // string without a slash gives the whole string to both.
                    val (origin, forward) = it.split("/").let { parts ->
                        parts.firstOrNull().orEmpty() to parts.lastOrNull().orEmpty()
                    }
                    // The rewritten URL comes from a static method found by reflection, which is
                    // given the node URL, the event id and the two path parts.
                    try {
                        (ClassLoaderHelper.loadClass(
                            Drawable.resolveOpacity(0, 0).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 32,
                            ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>)
                            .getMethod(
                                "AudioAttributesCompatParcelizer",
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java
                            )
                            .invoke(null, nodeUrl, eid, origin, forward) as String
                    } catch (e: Throwable) {
                        // Rethrowing the cause surfaces the exception raised inside the invoked
                        // method rather than its reflective wrapper; it escapes the property
                        // initializer, so construction fails.
                        throw e.cause ?: e
                    }
                }
            // Adding the handler to the context routes failures through PdfLoadErrorHandler
            // instead of the thread's default uncaught-exception handling.
            val handler: CoroutineExceptionHandler = PdfLoadErrorHandler()
            viewModelScope
                .launch(
                    handler + dispatcher
                ) {
                    val context: Context = MainApplication.instance
                    // The external cache is used only while external storage is mounted, and
                    // either folder may be null.
                    val cacheFolder: File? = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        context
                            .externalCacheDir
                    } else {
                        context
                            .cacheDir
                    }
                    val file: File? = when (UriScheme.fromUriString(url)) {
                        // A file URI is used in place, and File(URI) throws for URIs it cannot
                        // map, which ends in the handler.
                        UriScheme.FILE -> File(URI(url))
                        // Example: name "My doc.v2" and id "7" give the cache file
                        // "My_doc_v27.pdf".
                        UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED ->
                            File(cacheFolder, document.name.sanitizeFileName(document.id))
                        else -> null
                    }
                    if (file != null) {
                        var loaded: File? = null
                        // An existing file is reused only if the document is cacheable; otherwise
                        // the URL is fetched again and overwrites it.
                        if (file.exists() && document.cacheable) {
                            // Mark the cached document as used.
                            file.markUsed()
                            loaded = file
                        } else {
                            // Download the file from remote source.
                            val inputStream: InputStream? = url.openStream()
                            if (inputStream != null) {
                                inputStream.use { stream ->
                                    val output: BufferedSink = file.sink().buffer()
                                    output.use {
                                        output.writeAll(
                                            stream.toSource()
                                        )
                                        output.flush()
                                    }
                                }
                                file.markUsed()
                                loaded = file
                            }
                        }
                        // postValue is used because this runs on the dispatcher thread, not the
                        // main thread.
                        this@apply.postValue(loaded)
                    }
                }
        }

    /**
     * Makes a blocking OkHttp call on the caller's thread, and the returned stream keeps the
     * response open until it is closed.
     */
    private fun String.openStream(): InputStream? {
        try {
            val request: Request = Request.Builder().url(this).build()
            val response: Response = ServiceLocator.httpClient()
                .newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            // Null only when the call throws, the response is unsuccessful or has no body.
            return response.body
                ?.byteStream()
        } catch (e: Exception) {
            // Network and URL errors are only logged, so the caller sees them as a null stream.
            LogFacade.report(e)
        }
        return null
    }

    /** Marks a cached document as used now. */
    private fun File.markUsed() {
        // The last-modified time acts as the last-use marker, and the boolean result of
        // setLastModified is not checked.
        setLastModified(System.currentTimeMillis())
    }

    @Suppress("SameParameterValue")
    private fun String?.sanitizeFileName(extension: String?): String {
        // A null or empty name falls back to one fixed name without the extension, so such
        // documents share a single cache file.
        if (this == null || isEmpty()) return "pdf_file.pdf"
        // Whitespace, dots, slashes, backslashes and dash punctuation become underscores, then the
        // extension and ".pdf" are appended.
        return this.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_") + (extension ?: "") + ".pdf"
    }

    public class Factory constructor(
        private val pdfDocument: PDFDocument
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so any requested class receives a PdfDocumentLoader built with
         * the default repository and dispatcher.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST") val result = PdfDocumentLoader(pdfDocument) as T
            return result
        }
    }
}
