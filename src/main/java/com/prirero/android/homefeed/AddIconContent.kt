/*
 * Draws a plus-shaped icon tinted with the fragment's theme color. On the first composition of any
 * instance, the vector is built from path nodes and stored in IconCache. Later compositions reuse
 * that vector. The tint is read again on every composition, so only the shape is kept between
 * calls.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector

/** The "Filled.Add" vector, built once. */
private object IconCache {
    /**
     * Null until the first AddIconContent composes, then holds the vector that every instance
     * reuses.
     */
    var cachedIcon: ImageVector? = null
}

class AddIconContent(private val fragment: HomeFeedComposeFragment) {
    @Composable
    operator fun invoke() {
        run {
            // The "Filled.Add" vector is built once and kept in the shared cache.
            val icon = IconCache.cachedIcon ?: run {
                // A default size of 24 by 24 dp over a 24 by 24 viewport makes one path unit draw
                // as one dp.
                val builder = ImageVector.Builder("Filled.Add", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
                val fillType = PathFillType.NonZero
                val fill = SolidColor(Color.Black)
                val strokeCap = StrokeCap.Butt
                val strokeJoin = StrokeJoin.Bevel
                val nodes = ArrayList<PathNode>()
                // Traced from (19,13), the outline goes left to 13, down to 19, left to 11, up to
                // 13, left to 5, up to 11, right to 11, up to 5, right to 13, down to 11, right to
                // 19 and down to 13. This gives a plus with arms 2 units thick, spanning 5 to 19
                // on both axes.
                nodes.add(PathNode.MoveTo(19.0f, 13.0f))
                nodes.add(PathNode.RelativeHorizontalTo(-6.0f))
                nodes.add(PathNode.RelativeVerticalTo(6.0f))
                nodes.add(PathNode.RelativeHorizontalTo(-2.0f))
                nodes.add(PathNode.RelativeVerticalTo(-6.0f))
                // HorizontalTo and VerticalTo are absolute, while the Relative nodes move from the
                // current point, so here x goes from 11 to 5.
                nodes.add(PathNode.HorizontalTo(5.0f))
                nodes.add(PathNode.RelativeVerticalTo(-2.0f))
                nodes.add(PathNode.RelativeHorizontalTo(6.0f))
                nodes.add(PathNode.VerticalTo(5.0f))
                nodes.add(PathNode.RelativeHorizontalTo(2.0f))
                nodes.add(PathNode.RelativeVerticalTo(6.0f))
                nodes.add(PathNode.RelativeHorizontalTo(6.0f))
                nodes.add(PathNode.RelativeVerticalTo(2.0f))
                nodes.add(PathNode.Close)
                // With a null stroke only the fill draws, and trim start 0 with end 1 keeps the
                // whole path.
                builder.addPath(
                    nodes,
                    fillType,
                    "",
                    fill,
                    1.0f,
                    null,
                    1.0f,
                    1.0f,
                    strokeCap,
                    strokeJoin,
                    1.0f,
                    0.0f,
                    1.0f,
                    0.0f,
                ).build().also { IconCache.cachedIcon = it }
            }
            Icon(
                icon,
                "",
                Modifier,
                // The ARGB int is moved into the upper 32 bits of the color value.
                Color(fragment.themeHelper.color().toULong() shl 32),
            )
        }
    }
}
