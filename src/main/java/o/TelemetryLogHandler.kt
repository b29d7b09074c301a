/*
 * Halves the requested dimensions, runs one conversion through the converter's shared instance,
 * logs the result, and returns the converter's output file, or null if a URI syntax error is
 * thrown.
 */
package o

import o.LogFacade as Logger
import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException

object TelemetryLogHandler {

    /**
     * Converts the video at [selectedVideoUri] into [outputPath], scaled to half of [width] x [height].
     */
    @JvmStatic
    fun convertVideo(
        context: Context,
        selectedVideoUri: Uri,
        outputPath: String,
        ffmpegCommand: String,
        width: Int,
        height: Int
    ): File? {
        val outputFile: File?
        try {
            // Integer division truncates, so 1921 x 1081 becomes 960 x 540.
            val halfWidth = width / 2
            val halfHeight = height / 2
            if (VideoConverter.getInstance()
                    .convert(context, selectedVideoUri, null, File(outputPath), ffmpegCommand, halfWidth, halfHeight, 0)) {
                Logger.log("Video Conversion Complete")
            } else {
                Logger.log("Video conversion in progress")
            }
            // Returned whether convert reported true or false.
            outputFile = VideoConverter.outputFile
        } catch (e: URISyntaxException) {
            Logger.error(e)
            return null
        }

        return outputFile
    }

}
