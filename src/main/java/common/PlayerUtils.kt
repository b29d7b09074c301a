package common

import android.os.Bundle
import o.MainApplication
import support.VideoController

/** The app's shared video player, and the arguments of the player screen. */
object PlayerUtils {

    private var controller: VideoController? = null

    /** The shared controller; a new one after the last was released. */
    @JvmStatic
    fun getPlayerController(): VideoController {
        val current = controller
        if (current != null && !current.isReleased) return current
        return VideoController(MainApplication.getInstance()).also { controller = it }
    }

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
