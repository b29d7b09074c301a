package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import o.ServiceLocator

/** One colour of a screen's palette. */
@JvmInline
value class AppColor(val color: Color) {
    /** The colour, as the poll's close icons (o.PollCloseIconContent) read it. */
    val value: Color
        get() = color
}

/**
 * The colours of a screen: its background and the text on it, the accent (and the text on it),
 * and the background and foreground shades, strongest first.
 */
class AppColors(
    val backgroundColor: Color,
    val textColor: Color,
    val accent: Color = Color.Blue,
    val onAccent: Color = Color.White,
    val backgrounds: List<AppColor> = listOf(AppColor(backgroundColor)),
    val foregrounds: List<AppColor> = listOf(AppColor(textColor)),
) {
    /** The text colours of a poll (o.PollHintRenderer): the foregrounds. */
    val swatches: List<AppColor>
        get() = foregrounds

    /** The same, as the poll's close icons (o.PollCloseIconContent) and answer buttons (o.PollButtonContentLambda) read them. */
    val colors: List<AppColor>
        get() = foregrounds
    val palette: List<AppColor>
        get() = foregrounds

    /** The input bar's placeholder colours (app.StartViewTextBlock): the foregrounds. */
    val values: List<AppColor>
        get() = foregrounds

    /** The live stream's tab colour (o.PagerContentLambda, o.PagerScrollLambda): the accent. */
    val color: Color
        get() = accent
}

/**
 * The screen colours composables read; unless a screen provides others, they come from the
 * contrast rules (backgrounds 1 and 2, foregrounds 1 and 2, primary as the accent), white, black
 * and blue where the rules set none.
 */
val LocalAppColors = staticCompositionLocalOf {
    val contrast = ServiceLocator.contrastModeHelper()
    val background = Color(contrast.getColor(ContrastModeColor.Background1, android.graphics.Color.WHITE))
    val text = Color(contrast.getColor(ContrastModeColor.Foreground1, android.graphics.Color.BLACK))
    AppColors(
        backgroundColor = background,
        textColor = text,
        accent = Color(contrast.getColor(ContrastModeColor.Primary, android.graphics.Color.BLUE)),
        backgrounds = listOf(AppColor(background), AppColor(Color(contrast.getColor(ContrastModeColor.Background2, android.graphics.Color.LTGRAY)))),
        foregrounds = listOf(AppColor(text), AppColor(Color(contrast.getColor(ContrastModeColor.Foreground2, android.graphics.Color.DKGRAY)))),
    )
}
