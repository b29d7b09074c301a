package o

/** A list item that can play a video; [AutoplayManager] starts the first visible one. */
interface PlayableItem {
    /** Whether the item has a video and enough of it is on screen to play. */
    fun isPlayable(): Boolean

    fun start()

    fun stop()

    fun isStopped(): Boolean
}
