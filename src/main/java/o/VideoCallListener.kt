package o

/**
 * The call screen that holds the tile adapters ([VideoCallAdapter], [ActiveSpeakerAdapter]): a tap
 * on a grid tile goes to [host], a tap on the active speaker's row to [VideoCallEvents.session].
 */
interface VideoCallListener {
    val host: Screen

    interface Screen {
        /** Back to the active speaker's row. */
        fun refresh()

        /** Leaves the switching speaker's row for the grid. */
        fun stopSwitching()
    }
}

interface VideoCallEvents {
    val session: VideoCallListener.Screen
}
