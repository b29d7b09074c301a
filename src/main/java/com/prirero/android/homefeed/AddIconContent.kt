package com.prirero.android.homefeed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer
import common.IconCache
import common.PathBuilder
import common.PathNode
import common.ScrollAnimator
import common.SolidFill
import common.StrokeCapValue
import common.StrokeJoinValue
import common.VectorDefaults
import common.VectorImage

class AddIconContent(private val fragment: HomeFeedComposeFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body only when the masked change bits equal 2 and the composer reports
        // skipping, so the previous output is kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The "Filled.Add" vector is built once and kept in the shared cache.
            val icon = IconCache.cachedIcon ?: run {
                // The 24 by 24 dp size matches the path coordinates, which stay between 5 and 19
                // on both axes.
                val builder = VectorImage.Builder("Filled.Add", Dp(24.0f), Dp(24.0f))
                val fillType = VectorDefaults.defaultFillType()
                val fill = SolidFill(Color.Black)
                val strokeCap = StrokeCapValue.defaultCap()
                val strokeJoin = StrokeJoinValue.defaultJoin()
                val pathBuilder = PathBuilder()
                // Traces a plus sign with bars 2 units thick: from (19,13) left to (13,13), down
                // to (13,19), and so on round to (19,11), then back down to (19,13), spanning
                // 5..19 on both axes.
                pathBuilder.nodes.add(PathNode.MoveTo(19.0f, 13.0f))
                pathBuilder.nodes.add(PathNode.RelativeHorizontalTo(-6.0f))
                pathBuilder.nodes.add(PathNode.RelativeVerticalTo(6.0f))
                pathBuilder.nodes.add(PathNode.RelativeHorizontalTo(-2.0f))
                pathBuilder.nodes.add(PathNode.RelativeVerticalTo(-6.0f))
                pathBuilder.nodes.add(PathNode.HorizontalTo(5.0f))
                pathBuilder.nodes.add(PathNode.RelativeVerticalTo(-2.0f))
                pathBuilder.nodes.add(PathNode.RelativeHorizontalTo(6.0f))
                pathBuilder.nodes.add(PathNode.VerticalTo(5.0f))
                pathBuilder.nodes.add(PathNode.RelativeHorizontalTo(2.0f))
                pathBuilder.nodes.add(PathNode.RelativeVerticalTo(6.0f))
                pathBuilder.nodes.add(PathNode.RelativeHorizontalTo(6.0f))
                pathBuilder.nodes.add(PathNode.RelativeVerticalTo(2.0f))
                pathBuilder.nodes.add(PathNode.Close)
                // The empty name, full alpha and zero stroke width give a filled shape with no
                // outline.
                builder.addPath(
                    pathBuilder.nodes,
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
            // The icon is tinted with the theme color, not with the default color used for the
            // fill above.
            ScrollAnimator.animate(
                icon,
                "",
                null,
                // The ARGB int is moved into the upper 32 bits of the color value.
                Color(fragment.themeHelper.color().toULong() shl 32),
                composer,
                48,
                4,
            )
        }
    }
}
