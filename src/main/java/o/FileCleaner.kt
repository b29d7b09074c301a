package o

import java.io.File
import java.io.IOException

/** Deletes what a directory holds. */
object FileCleaner {
    /** Deletes everything inside [directory] (which stays); throws when something stays behind. */
    @JvmStatic
    fun clean(directory: File) {
        directory.listFiles()?.forEach {
            if (!it.deleteRecursively()) throw IOException("Unable to delete $it")
        }
    }
}
