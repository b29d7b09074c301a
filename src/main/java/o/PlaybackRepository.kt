package o

import android.content.Context
import support.VideoController

/**
 * Holds the one video controller that list items play through, so that only one video plays at a
 * time. [setup] creates it; before that [instance] is null.
 */
class PlaybackRepository private constructor(context: Context) {

    val controller: VideoController? = VideoController(context.applicationContext)

    companion object {
        private var INSTANCE: PlaybackRepository? = null

        /** Creates the repository once; later calls keep the first. */
        @JvmStatic
        fun setup(context: Context): PlaybackRepository =
            INSTANCE ?: PlaybackRepository(context).also { INSTANCE = it }

        @JvmStatic
        fun instance(): PlaybackRepository? = INSTANCE

        @JvmStatic
        fun getInstance(): PlaybackRepository? = INSTANCE
    }
}
