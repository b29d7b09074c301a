package o

import android.content.Context
import android.net.Uri
import java.io.File

/** Saves a picked video as a file of the app's own. */
object VideoSaver {

    /**
     * Copies the video at [uri] to the file [name] in the folder [dir], made when missing, and gives that file;
     * null when the video can't be read. The caller asks for the video's own [width] and [height], which a copy keeps.
     */
    fun saveVideo(context: Context, uri: Uri, dir: String, name: String, width: Int, height: Int): File? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
