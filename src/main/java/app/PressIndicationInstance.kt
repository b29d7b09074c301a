/*
 * Base for press indications that draw a circle tinted by a state layer's animated alpha, while
 * subclasses decide how presses are added and removed. drawStateLayer reads the current alpha on
 * each draw, draws nothing when it is zero or below, and clips to the draw area only for bounded
 * layers.
 */
package app

import kotlinx.coroutines.CoroutineScope

abstract class PressIndicationInstance : IndicationDrawer {
    /**
     * The internal constructor leaves this unset, so a subclass must assign it before the first
     * draw or the access throws.
     */
    lateinit var stateLayer: StateLayer

    internal constructor()

    constructor(bounded: Boolean, alpha: ValueHolder<AlphaLevels>) {
        stateLayer = StateLayer(bounded, alpha)
    }

    fun drawStateLayer(scope: PaintScope, radius: Float, color: Long) {
        val layer = stateLayer
        // A NaN radius means none was given, so it is derived from the draw bounds.
        val targetRadius = if (radius.isNaN()) {
            RadiusMath.defaultRadius(scope as DensityScope, layer.bounded, scope.size())
        } else {
            scope.toPx(radius)
        }
        val alpha = ((layer.animatedAlpha.animationState.valueState as ValueHolder<*>).currentValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val tinted = ColorMath.withAlpha(color, alpha)
            if (layer.bounded) {
                // Bounded layers are clipped to the draw area.
                val width = SizeMath.width(scope.size())
                val height = SizeMath.height(scope.size())
                val clipOp = ClipMode.intersect()
                val context = scope.drawingContext()
                // The canvas is saved before the clip and restored after the draw, and the saved
                // size is put back, so the clip does not affect later drawing.
                val savedSize = context.size()
                context.canvas().save()
                context.transform().clipRect(0.0f, 0.0f, width, height, clipOp)
                scope.drawCircle(tinted, targetRadius)
                context.canvas().restore()
                context.setSize(savedSize)
                return
            }
            scope.drawCircle(tinted, targetRadius)
        }
    }

    abstract fun removePress(press: TouchInteraction.Press)

    abstract fun addPress(press: TouchInteraction.Press, scope: CoroutineScope)
}
