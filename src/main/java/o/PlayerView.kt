package o

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.prirero.holcim19.R
import core.StreamingPlayer

/**
 * The view a [StreamingPlayer] renders into: an ExoPlayer view with its controls, of which
 * [imageButton] is the fullscreen button.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val exoPlayerView = com.google.android.exoplayer2.ui.PlayerView(context, attrs, defStyleAttr)

    val imageButton: ImageButton?

    init {
        addView(exoPlayerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageButton = exoPlayerView.findViewById(R.id.controls_fullscreen_button)
    }

    /** Shows what [controller] plays; null detaches the view. */
    fun setController(controller: StreamingPlayer?) {
        exoPlayerView.player = controller?.player
    }
}
