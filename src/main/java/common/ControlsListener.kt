package common

/** Hears the controls of a [VideoPlayerView]. */
interface ControlsListener {
    fun onControlsVisibilityChanged(visible: Boolean)

    fun onFullscreenButtonPressed()

    fun onSubtitlesButtonPressed()
}
