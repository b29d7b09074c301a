/*
 * Lays out one child whose x offset and width are blended between neighbouring keyframes, driven
 * by an animation's index and offset fraction. The index state is passed through indexMapper and
 * capped at the last keyframe. The sign of the fraction picks the right or left neighbour to blend
 * toward. The child is measured under constraints built from the blended width. A PlacementAction
 * then places it at the blended x, and the reported height is the larger of the packed height and
 * the child's.
 */
package o

import kotlin.math.max

class PagedLayoutFunction(
    private val keyframes   : List<Keyframe>,
    private val indexMapper : Function1<Int, Int>,
    private val animation   : AnimationState,
): Function3<LayoutScope, M3Scope, DensityUtils, M3Result> {

    override fun invoke(
        scope       : LayoutScope,
        measure     : M3Scope,
        constraints : DensityUtils,
    ): M3Result {

        val packed = constraints.packed
        // With no keyframes there is nothing to index or measure, so the layout uses 0 for its
        // height and places nothing.
        if ( keyframes.isEmpty() ) {
            return scope.layout( DensityUtils.unpackRow(packed), 0, emptyMap(), NoOpConsumer )
        }

        /**
         * Current animation parameters.
         */
        val animIndex = indexMapper(
            animation.indexState.value.toInt()
        ).coerceAtMost( keyframes.lastIndex )

        // The sign of this fraction chooses the neighbour; zero keeps the current keyframe's
        // values.
        val animFrac = animation.offsetState.value

        // ---------------------------

        val currentFrame = keyframes[ animIndex ]
        // getOrNull yields null past either end, so at the first or last keyframe the blends below
        // fall back to the current frame.
        val leftNeighbor = keyframes.getOrNull( animIndex - 1 )
        val rightNeighbor = keyframes.getOrNull( animIndex + 1 )

        // ---------------------------

        /**
         * Interpolate the position and width between the current keyframe
         * and the neighbour that the fraction points to.
         */
        val xNorm = when {

            // A positive fraction blends toward the next keyframe: at 0.25 with positions 100 and
            // 200 this gives 0.75*100 + 0.25*200 = 125 before rounding to pixels.
            animFrac > 0 && rightNeighbor != null
            -> scope.roundToPx(

                Dimension.of(

                    (1f - animFrac) * currentFrame.position
                        + animFrac * rightNeighbor.position
                )
            )

            // A negative fraction is negated to weight the previous keyframe: at -0.5 with current
            // 100 and previous 40 this gives 0.5*100 + 0.5*40 = 70.
            animFrac < 0 && leftNeighbor != null
            -> scope.roundToPx(

                Dimension.of(

                    (1f - -animFrac) * currentFrame.position
                        + -animFrac * leftNeighbor.position
                )
            )

            else -> scope.roundToPx(
                currentFrame.position
            )
        }

        // Width uses the same neighbour choice and weights as the offset, so size and position
        // move together.
        val width = when {

            animFrac > 0 && rightNeighbor != null
            -> scope.roundToPx(

                Dimension.of(

                    (1f - animFrac) * currentFrame.size
                        + rightNeighbor.size * animFrac
                )
            )

            animFrac < 0 && leftNeighbor != null
            -> scope.roundToPx(

                Dimension.of(

                    (1f - -animFrac) * currentFrame.size
                        + -animFrac * leftNeighbor.size
                )
            )

            else -> scope.roundToPx(
                currentFrame.size
            )
        }

        // ---------------------------

        val placeable = measure.measure(

            ConstraintsFactory.fixedConstraints(

                width,
                width,
                0, // Min Height.
                DensityUtils.unpackColumn(packed)

            )
        )

        // ---------------------------

        return scope.layout(

            DensityUtils.unpackRow(packed),

            max( DensityUtils.unpackHeight(packed), placeable.height ),

            emptyMap(),

            PlacementAction(
                placeable, xNorm, packed
            )
        )
    }
}
