package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

/** Writes all of [inputStream] to this file (replacing what it held) and closes the stream. */
internal fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input -> outputStream().use { output -> input.copyTo(output) } }
}
