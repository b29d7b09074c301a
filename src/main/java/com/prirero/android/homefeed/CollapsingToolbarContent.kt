/*
 * Supplies the content of a toolbar close button: invoking it emits an IconButton whose click
 * handler is a CollapsingToolbarClose built from the keyboard controller, callbacks and state
 * holder given to the constructor. The icon is a vector built at most once into a file-level cache
 * shared by every instance. It is tinted on each composition with the color derived from the
 * injected State<Color>.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import shared.ToolbarCallbacks

internal class CollapsingToolbarContent(
    private val iconState: SoftwareKeyboardController?,
    private val errorReporter: ToolbarCallbacks,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val state: State<Color>
) {

    @Composable
    operator fun invoke(
        failureEvent: RowScope,
    ) {
        // The first positional argument is IconButton's onClick, so a new CollapsingToolbarClose
        // handler is created each time this content composes.
        IconButton(
            CollapsingToolbarClose(iconState, errorReporter, holder),
            content = {
                run {
                    // Derived from the injected state on every run of this content, so the tint is
                    // recomputed each time it recomposes.
                    val elementsColor = HomeFeedComposeFragment.collapsingToolbarElementsColor(state)

                    // The close icon vector is built once and cached
                    var icon = closeIcon
                    // The cache is file-level, so it is null only until the first composition of
                    // any instance builds the icon.
                    if (icon == null) {
                        val width = Dp(24.0f)
                        val height = Dp(24.0f)
                        // Default size and viewport are both 24, so one path unit maps to one dp.
                        val builder = ImageVector.Builder("Filled.Close", width, height, 24.0f, 24.0f)
                        val fillType = PathFillType.NonZero
                        // The black fill is replaced at draw time, because the Icon call below
                        // applies elementsColor as a tint.
                        val fillColor = Color.Black
                        val fill = SolidColor(fillColor)
                        val strokeCap = StrokeCap.Butt
                        val strokeJoin = StrokeJoin.Bevel
                        val nodes = ArrayList<PathNode>()
                        // Twelve points joined by straight lines and then closed form a single
                        // filled outline inside the 0 to 24 viewport.
                        nodes.add(PathNode.MoveTo(19.0f, 6.41f))
                        nodes.add(PathNode.LineTo(17.59f, 5.0f))
                        nodes.add(PathNode.LineTo(12.0f, 10.59f))
                        nodes.add(PathNode.LineTo(6.41f, 5.0f))
                        nodes.add(PathNode.LineTo(5.0f, 6.41f))
                        nodes.add(PathNode.LineTo(10.59f, 12.0f))
                        nodes.add(PathNode.LineTo(5.0f, 17.59f))
                        nodes.add(PathNode.LineTo(6.41f, 19.0f))
                        nodes.add(PathNode.LineTo(12.0f, 13.41f))
                        nodes.add(PathNode.LineTo(17.59f, 19.0f))
                        nodes.add(PathNode.LineTo(19.0f, 17.59f))
                        nodes.add(PathNode.LineTo(13.41f, 12.0f))
                        nodes.add(PathNode.Close)
                        // After the fill come fill alpha 1, no stroke, stroke alpha 1, stroke
                        // width 1, cap, join, miter 1, then trim start 0, trim end 1 and trim
                        // offset 0, so the whole path is filled.
                        icon = builder.addPath(
                            nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
                            strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f
                        ).build()
                        closeIcon = icon
                    }

                    Icon(icon, "very empty", tint = elementsColor)
                }
            },
        )
    }
}

/** The close icon, built at its first drawing. */
private var closeIcon: ImageVector? = null
