/*
 * Holds layout inputs plus a size packed once at construction, and a Mapper that turns a packed
 * point into an index in operation.layout. Mapper.toIndex may first clamp the point into bounds
 * taken from primary and secondary, then transforms it through those states, then looks it up.
 * Primary and secondary are mutable state that each of these steps reads.
 */
package core

import androidx.compose.ui.unit.LayoutDirection

/**
 * The constructor fields stay mutable, but packed is computed only at construction, so reassigning
 * them later leaves packed unchanged.
 */
internal class LayoutSize(
    var layoutDirection: LayoutDirection,
    var densityScope: DensityScope,
    var frameClock: FrameClockHandle.Clock,
    var groupResult: GroupDeactivationResult,
    var payload: Any,
) {
    // Packed size computed once from the group result, density and clock.
    var packed = SizeCalculator.computeSize(
        groupResult,
        densityScope,
        frameClock,
    )
    
    class Mapper(val operation: ApplyOperation) {
        var primary: FabState? = null
        var secondary: FabState? = null
        
        // Clamps a packed position into the bounds of the current states.
        fun clamp(frameClock: Long): Long {
            // If primary is disabled, defaults are used. If primary or secondary is null, the
            // elvis also falls back to default bounds, because a null from boundsWith ends up
            // there too.
            val bounds = primary
                ?.let { targetPos ->
                    if (targetPos.isEnabled()) {
                        secondary?.boundsWith(
                            targetPos,
                            true
                        )
                    } else {
                        ActionModeDefaults.defaultBounds()
                    }
                }
                ?: ActionModeDefaults.defaultBounds()
            
            val clampedX = when {
                // For example, x = -5 with minX = 0 becomes 0, while an x inside the range passes
                // through unchanged.
                PackedPoint.unpackX(frameClock) < bounds.minX -> bounds.minX
                PackedPoint.unpackX(frameClock) > bounds.maxX -> bounds.maxX
                else -> PackedPoint.unpackX(frameClock)
            }
            
            val clampedY = when {
                PackedPoint.unpackY(frameClock) < bounds.minY -> bounds.minY
                PackedPoint.unpackY(frameClock) > bounds.maxY -> bounds.maxY
                else -> PackedPoint.unpackY(frameClock)
            }
            // x goes into the high 32 bits, y into the low 32 bits
            return PackedPoint.fromBits(
                (clampedX.toBits().toLong() shl 32) or (clampedY.toBits().toLong() and 0xffffffffL)
            )
        }
        
        // Applies primary to secondary only when both are non-null and enabled; in every other
        // case the input is returned as is.
        fun transform(frameClock: Long): Long {
            var transformed = frameClock
            primary?.let { targetPos ->
                secondary?.let { originPos ->
                    if (targetPos.isEnabled() && originPos.isEnabled()) {
                        transformed = targetPos.applyTo(originPos, frameClock)
                    }
                }
            }
            return transformed
        }
        
        // Maps a packed position to an index, optionally clamping it first.
        fun toIndex(
            frameClock: Long,
            interactionSource: Boolean
        ) = operation.layout.indexOf(
            transform(
                frameClock = if (interactionSource) {
                    // Clamping runs before transform, so the bounds apply to the untransformed
                    // point.
                    clamp(frameClock = frameClock)
                } else {
                    frameClock
                }
            )
        )
        
    }
}
