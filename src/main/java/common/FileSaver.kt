package common

import java.io.File
import java.io.InputStream

/** Writes downloads into files. */
object FileSaver {
    /** Copies [input] (closing it) into [fileName] in [dir], replacing any file there, and returns the file. */
    @JvmStatic
    fun saveStream(input: InputStream, fileName: String, dir: File): File {
        val file = File(dir, fileName)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
