package app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.Tracks
import com.prirero.android.helpers.ContrastModeColor
import common.AppColor
import o.PlayerHolder
import o.ServiceLocator

/** The captions sheet's state (MainThreadExecutor.CaptionsBottomSheet): whether the sheet shows, and whether captions are on. */
class CaptionsState(val sheetVisible: MutableState<Boolean>, val captionsEnabled: MutableState<Boolean>)

/** A caption track the sheet offers: its title, its language, whether it is the one shown, and the player's track. */
class CaptionOption(val title: String?, val name: String?, val enabled: Boolean, val track: Tracks.Group)

/** The player whose captions the sheet sets: the live stream's one player. */
fun captionsController(): PlayerHolder = PlayerHolder.current()

/** Shows [caption]'s track. */
fun PlayerHolder.select(caption: CaptionOption) = selectSubtitle(caption.track)

/** The height of the sheet's top bar and the side of a caption row's check slot. */
val ItemSize = 48.dp

/** The sheet's colours: [palette] holds the text and icons, the drag handle's shade and the divider. */
class CaptionsTheme(val palette: List<AppColor>)

/** The sheet's colours from the contrast rules (foregrounds 1 and 2, background 2). */
val LocalTheme = staticCompositionLocalOf {
    val contrast = ServiceLocator.contrastModeHelper()
    CaptionsTheme(
        listOf(
            AppColor(Color(contrast.getColor(ContrastModeColor.Foreground1, android.graphics.Color.BLACK))),
            AppColor(Color(contrast.getColor(ContrastModeColor.Foreground2, android.graphics.Color.DKGRAY))),
            AppColor(Color(contrast.getColor(ContrastModeColor.Background2, android.graphics.Color.LTGRAY))),
        )
    )
}
