/*
 * Turns local file URIs into File objects and returns null for every other URI.
 */
package app

import android.net.Uri
import java.io.File

class UriFileMapper : DataMapper {
    override fun map(input: Any, options: MapOptions): Any? {
        val uri = input as Uri
        val file = if (!uri.isAssetUri() && (uri.scheme == null || uri.scheme == "file")) {
            // Relative paths and paths without a first segment give null.
            if (!uri.path.orEmpty().startsWith('/') ||
                uri.firstPathSegment() == null
            ) {
                null
            } else {
                if (uri.scheme != null) {
                    // Drops the file scheme so that File receives a plain path string.
                    uri.buildUpon().scheme(null).build().toString()
                } else {
                    uri.toString()
                }
            }
        } else {
            null
        }

        return file?.let { File(it) }
    }
}
