/*
 * Builds Android share chooser intents, either from a parameter map of typed items or from one
 * image URL, and runs each on a coroutine scope. Images are downloaded on the injected dispatcher,
 * saved into a "cache_files" subdirectory of the app cache, and exposed as FileProvider content
 * URIs. Text and non-image URLs are joined into one text extra. Before launching, read and write
 * URI permission is granted to each package that resolves the chooser, and the chooser starts only
 * if ActivityLaunchGuard allows it and the fragment still has an activity.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ActivityLaunchGuard
import o.ServiceLocator
import o.MainApplication
import o.LogFacade
import common.FileSaver
import androidx.core.content.FileProvider
import app.MediaUrlResolver
import okhttp3.Request

class ShareHelper private constructor(
    val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * The public constructor uses the application-wide scope and the IO dispatcher; the private
     * one lets both be injected.
     */
    constructor() : this(ServiceLocator.appScope, Dispatchers.IO)

    fun shareExternal(fragment: Fragment, params: Map<String, Any>) {
        scope.launch {
            // A missing title gives an empty chooser header.
            val header = params["title"]?.toString().orEmpty()
            // "data" may be absent (no items), a list of item maps, or a single map, which is
            // wrapped into a one-element list.
            val data: List<Map<String, Any>> = when (params["data"]) {
                null -> emptyList()
                is List<*> -> params["data"] as List<Map<String, Any>>
                else -> listOf(params["data"] as Map<String, Any>)
            }

            // The action is chosen by item count, not by URI count: two items give
            // ACTION_SEND_MULTIPLE even if neither produces an image.
            val action = if (data.size > 1) {
                Intent.ACTION_SEND_MULTIPLE
            } else {
                Intent.ACTION_SEND
            }

            val shareIntent = Intent(action)

            val text = StringBuilder()
            val imageUris = arrayListOf<Uri>()
            // A set, so repeated MIME types count once when deciding the intent type below.
            val filesList = HashSet<String>()
            data.map {
                val item = SharedItem(it)
                when (item.type) {
                    SharedItem.Type.TEXT -> {
                        // Each text piece is followed by a newline, so items "a" and "b" become
                        // "a\nb\n".
                        text.append(item.content).append("\n")
                    }
                    SharedItem.Type.URL -> {
                        val url = item.content
                        // Only URLs ending in .jpg, .png or .jpeg are downloaded as images; any
                        // other URL is shared as plain text.
                        if (url.isNotEmpty()
                            && (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg"))
                        ) {
                            // A failed download yields null and the item is dropped rather than
                            // aborting the share.
                            val uri = cacheFileAndGetUri(url, item.filename)
                            uri?.let {
                                imageUris.add(it)
                            }
                        } else {
                            text.append(item.content).append("\n")
                        }
                    }
                    SharedItem.Type.IMAGE -> {
                        val uri = cacheFileAndGetUri(item.content, item.filename)
                        uri?.let {
                            imageUris.add(it)
                        }
                    }
                    else -> {
                        //ignore
                    }
                }

                // MIME types are collected from every item, including UNKNOWN ones, whether or not
                // its content was added.
                item.mimeType.let {
                    if (it.isNotEmpty()) {
                        filesList.add(it)
                    }
                }
            }
            if (text.toString().isNotEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
            }

            if (imageUris.isNotEmpty()) {
                // ACTION_SEND takes one stream Uri; the multiple action takes the whole list.
                if (action == Intent.ACTION_SEND) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
                } else {
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                }
                // Assigning flags replaces any flags already on the intent.
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            if (filesList.size > 1) {
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, filesList.toTypedArray())
            } else {
                shareIntent.type = filesList.firstOrNull() ?: "*/*"
            }

            val share = Intent.createChooser(shareIntent, header)
            // Permissions are granted explicitly, in addition to the intent flag, to each package
            // that resolves the chooser intent.
            grantUriPermissions(fragment, share, imageUris)
            if (ActivityLaunchGuard.canLaunch()) {
                fragment.activity?.startActivityForResult(
                    share,
                    27083
                )
            }
        }
    }

    fun shareImage(
        url: String,
        header: String,
        fragment: Fragment
    ) {
        scope.launch {
            // No filename is passed, so the cached file is named after the URL.
            val uri = cacheFileAndGetUri(url, null)
            // If the download or caching fails, nothing is shown.
            if (uri != null) {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/*"
                share.putExtra(Intent.EXTRA_SUBJECT, header)
                share.putExtra(Intent.EXTRA_TEXT, header)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val intent = Intent.createChooser(share, header)
                grantUriPermissions(fragment, intent, listOf(uri))
                if (ActivityLaunchGuard.canLaunch()) {
                    fragment.activity?.startActivityForResult(
                        intent,
                        27083
                    )
                }
            }
        }
    }

    /**
     * Downloads the resolved URL into the cache directory and returns a FileProvider Uri, or null
     * on any failure: resolving the URL, a non-success response, a null body, directory creation,
     * an invalid name or saving. Each exception is reported to LogFacade.
     */
    suspend fun cacheFileAndGetUri(url: String, filename: String?): Uri? {
        val inputStream = try {
            val fullUrl = MediaUrlResolver.resolveUrl(url)
            // Network errors are caught here and turn into a null stream. The outer catch covers
            // failures from MediaUrlResolver.resolveUrl.
            withContext(dispatcher) {
                try {
                    val request = Request.Builder().url(fullUrl).build()
                    val response = ServiceLocator.httpClient().newCall(request).execute()
                    if (!response.isSuccessful) {
                        // Unsuccessful responses are closed here; for a successful one the body
                        // stream stays open for FileSaver to read.
                        response.close()
                        null
                    } else {
                        response.body?.byteStream()
                    }
                } catch (e: Exception) {
                    LogFacade.report(e)
                    null
                }
            }
        } catch (e: java.lang.Exception) {
            LogFacade.report(e)
            return null
        }
        return try {
            if (inputStream != null) {
                val fileName: String = if (filename.isNullOrEmpty()) {
                    // Without a filename the URL is flattened into one, e.g. "img/a.png" becomes
                    // "img_a.png".
                    url.replace("/", "_")
                } else {
                    filename
                }
                val context = MainApplication.instance
                // Prefer the external cache when external storage is mounted
                val cacheRoot = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    context.externalCacheDir
                } else {
                    context.cacheDir
                }
                val cacheDir = File(cacheRoot, cacheDirName)
                // mkdirs runs only when the directory is missing; if it cannot be created, the
                // IOException is caught below and null is returned.
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    throw IOException("Unable to create dir: $cacheDirName")
                }
                // Rejects names that resolve outside the cache directory, such as "../x", before
                // anything is written.
                if (!isInsideDir(cacheDir, fileName)) {
                    throw IOException("Invalid file name: $fileName")
                }
                val cache = FileSaver.saveStream(inputStream, fileName, cacheDir)
                FileProvider.getUriForFile(
                    MainApplication.instance,
                    "com.example.eventapp.fileprovider", cache
                )
            } else null
        } catch (exception: java.lang.Exception) {
            LogFacade.report(exception)
            null
        }
    }

    private val cacheDirName = "cache_files"

    private fun isInsideDir(dir: File, name: String): Boolean {
        // The trailing separator keeps a sibling such as "cache_files2" from passing the prefix
        // check.
        val basePath = dir.canonicalPath + File.separator
        val targetPath = File(dir, name).canonicalPath
        return targetPath.startsWith(basePath)
    }

    class SharedItem(map: Map<String, Any>) {
        /**
         * Absent keys become empty strings, so a missing type maps to UNKNOWN.
         */
        val type = Type.fromValue(map["type"]?.toString() ?: "")
        val mimeType = map["mime_type"]?.toString() ?: ""
        val content = map["content"]?.toString() ?: ""
        val filename = map["filename"]?.toString() ?: ""

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("")
            ;

            companion object {
                /**
                 * Matching ignores case, so "IMAGE" gives IMAGE; any unmatched value gives
                 * UNKNOWN.
                 */
                fun fromValue(value: String): Type {
                    for (type in values()) {
                        if (type.value.equals(value, true)) {
                            return type
                        }
                    }
                    return UNKNOWN
                }
            }
        }
    }

    companion object {

        /**
         * Grants read and write access to each URI for every activity package that resolves the
         * intent with MATCH_DEFAULT_ONLY.
         */
        fun grantUriPermissions(
            fragment: Fragment,
            intent: Intent,
            uris: List<Uri>
        ) {
            // A fragment with no context, or a context with no package manager, ends the call
            // without granting anything.
            val context = fragment.context ?: return
            val resInfoList = context.packageManager?.let {
                it.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

            } ?: return
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                uris.forEach {
                    context.grantUriPermission(
                        packageName, it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
        }
    }
}
