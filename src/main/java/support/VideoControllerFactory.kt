package support

import o.MainApplication

/** Makes the VideoController of a video preview. */
class VideoControllerFactory {

    fun create(): VideoController = VideoController(MainApplication.getInstance())

    companion object {
        @JvmStatic
        val factory = VideoControllerFactory()
    }
}
