package o

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/** The file name and type of a picked content uri. */
class UriPathResolver(private val context: Context) {

    /** The uri's path; for a content uri, its display name. */
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) return it.getString(0)
            }
        }
        return uri.path.orEmpty()
    }

    fun getMimeType(uri: Uri): String? = context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))

    companion object {
        @JvmStatic
        val resolver by lazy { UriPathResolver(MainApplication.getInstance()) }
    }
}
