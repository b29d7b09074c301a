/*
 * Provides two graphics-layer modifiers, built once at initialization, each with an outline that
 * reaches past the content by a 30 dp inset on one axis. applyOrientation appends the layer that
 * widens left and right for Vertical, and the one that widens up and down for any other
 * orientation. The inset is converted to pixels each time an outline is requested, using the
 * density passed in.
 */
package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection

object HandleConstants {
    private val horizontalLayer: ComposeModifier
    private val verticalLayer: ComposeModifier
    private val inset =
        Dp(30.0f)

    @JvmStatic
    fun applyOrientation(
        modifier: ComposeModifier,
        orientation: Orientation
    ): ComposeModifier {
        return modifier.then(if (orientation == Orientation.Vertical) verticalLayer else horizontalLayer)
    }

    @JvmStatic
    fun insetSize(): Float {
        return inset.value
    }

    init {
        val horizontalBase = ComposeModifier
        // Extends the outline above and below the content by the inset
        val horizontalShape = object : WrapFocusRequesterBlock() {
            override fun createOutline(
                size: Long,
                direction: LayoutDirection,
                density: DensityScope
            ): ActionModeDefaults {
                // Example: at density 2 the 30 dp inset is 60 px, so a size of 100 by 40 px gives
                // the rectangle 0, -60, 100, 100.
                val f = density.toPx(insetSize())
                return ActionModeDefaults.Rectangle(
                    Bounds(
                        0.0f,
                        -f,
                        OffsetMath.widthOf(size),
                        OffsetMath.heightOf(size) + f
                    )
                )
            }
        }

        horizontalLayer = LayerModifiers.graphicsLayer(
            horizontalBase, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 0L, horizontalShape, true, null, 0L, 0L, 59391
        )


        val verticalBase = ComposeModifier
        // Extends the outline left and right of the content by the inset
        val verticalShape = object : WrapFocusRequesterBlock() {
            override fun createOutline(
                size: Long,
                direction: LayoutDirection,
                density: DensityScope
            ): ActionModeDefaults {
                // With the same numbers this gives the rectangle -60, 0, 160, 40.
                val f = density.toPx(insetSize())
                return ActionModeDefaults.Rectangle(
                    Bounds(
                        -f,
                        0.0f,
                        OffsetMath.widthOf(size) + f,
                        OffsetMath.heightOf(size)
                    )
                )
            }
        }
        verticalLayer = LayerModifiers.graphicsLayer(
            verticalBase, 0.0f,
            0.0f, 0.0f, 0.0f, 0.0f, 0L, verticalShape, true, null, 0L, 0L, 59391
        )
    }
}
