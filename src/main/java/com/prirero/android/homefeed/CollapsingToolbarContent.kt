package com.prirero.android.homefeed

import o.ButtonComposables
import o.CancelAction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.LogFacade as ErrorReporter
import o.FailureEvent
import o.FillTypes
import o.IconComposables
import o.PathBuilder
import o.PathNode
import o.SolidBrush
import o.StrokeCaps
import o.StrokeJoins
import o.ValueSupplier
import o.VectorIcon

/**
 * Renders the collapsing toolbar's close button, tinted with the toolbar elements color read from
 * state.
 */
internal class CollapsingToolbarContent(
    private val iconState: CancelAction,
    private val errorReporter: ErrorReporter,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val state: ValueSupplier<Color>
) : Function3<FailureEvent, Composer, Int, Unit> {

    override fun invoke(
        failureEvent: FailureEvent,
        composer: Composer,
        mask3: Int
    ) {
        ButtonComposables.iconButton(
            CollapsingToolbarCloseAction(iconState, errorReporter, holder),
            null,
            false,
            null,
            ComposableLambdas.composableLambda(composer, -258031468) { iconComposer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && iconComposer.skipping) {
                    // Inputs are reported unchanged and the composer is skipping, so the previous
                    // output is kept.
                    iconComposer.skipToGroupEnd()
                } else {
                    val elementsColor = HomeFeedComposeFragment.collapsingToolbarElementsColor(state)

                    // The close icon vector is built once and cached
                    var icon = ComposableLambdas.closeIcon
                    if (icon == null) {
                        val width = Dp(24.0f)
                        val height = Dp(24.0f)
                        val builder = VectorIcon.Builder("Filled.Close", width, height)
                        val fillType = FillTypes.defaultFillType()
                        val fillColor = Color.Black
                        val fill = SolidBrush(fillColor, 0.toByte())
                        val strokeCap = StrokeCaps.defaultCap()
                        val strokeJoin = StrokeJoins.defaultJoin()
                        val path = PathBuilder()
                        // Outline of an X in a 24 by 24 box: each bar is about 2 units thick (1.41
                        // times √2), meeting at the centre 12,12.
                        path.nodes.add(PathNode.MoveTo(19.0f, 6.41f))
                        path.nodes.add(PathNode.LineTo(17.59f, 5.0f))
                        path.nodes.add(PathNode.LineTo(12.0f, 10.59f))
                        path.nodes.add(PathNode.LineTo(6.41f, 5.0f))
                        path.nodes.add(PathNode.LineTo(5.0f, 6.41f))
                        path.nodes.add(PathNode.LineTo(10.59f, 12.0f))
                        path.nodes.add(PathNode.LineTo(5.0f, 17.59f))
                        path.nodes.add(PathNode.LineTo(6.41f, 19.0f))
                        path.nodes.add(PathNode.LineTo(12.0f, 13.41f))
                        path.nodes.add(PathNode.LineTo(17.59f, 19.0f))
                        path.nodes.add(PathNode.LineTo(19.0f, 17.59f))
                        path.nodes.add(PathNode.LineTo(13.41f, 12.0f))
                        path.nodes.add(PathNode.Close.instance)
                        icon = builder.addPath(
                            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
                            strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f
                        ).build()
                        // Stored so later compositions take the null check above and reuse this
                        // vector.
                        ComposableLambdas.closeIcon = icon
                    }

                    // The tint is passed at every composition, so one cached vector serves both
                    // color states.
                    IconComposables.icon(icon, "very empty", null, elementsColor, iconComposer, 48, 4)
                }
            },
            composer,
            24576,
            14
        )
    }
}
