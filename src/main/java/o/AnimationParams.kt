/*
 * Nests FlingImpl, a VelocityDecay whose fling and decayValue pass the x and y parts of their
 * input through for each enabled axis, packed as x float bits in the high 32 bits and y in the low
 * 32 bits of a Long. When their gate fails, both return packed zero, as finish and position always
 * do.
 */
package o

class AnimationParams : Timing() {

    var text: String = ""

    /**
     * Only the three-argument constructor yields a usable instance; it stores which axes pass
     * through and the animation whose progress gates fling.
     */
    class FlingImpl private constructor() : VelocityDecay {
        private var animation: EndAnimation? = null
        private var xAxisEnabled: Boolean = false

        private var yAxisEnabled: Boolean = false

        constructor(xAxisEnabled: Boolean, yAxisEnabled: Boolean, animation: EndAnimation) : this() {

            this.xAxisEnabled = xAxisEnabled
            this.yAxisEnabled = yAxisEnabled
            this.animation = animation
        }

        override suspend fun fling(velocity: Long, maxDelta: Long): Any? {
            val orthogonalAxisValue: Long
            // Progress may be any Number and is compared as a float, so only an exact 0.0f passes.
            val progress = (animation!!.progress.value as Number).toFloat()

            // Only consume while the animation is at rest
            if (progress == 0.0f) {
                val readDraggedAxis = xAxisEnabled
                val readOrthogonalAxis = yAxisEnabled

                val draggedAxis =
                    if (readDraggedAxis) FloatPair.xOf(maxDelta) else 0.0f
                val orthogonalAxis =
                    if (readOrthogonalAxis) FloatPair.yOf(maxDelta) else 0.0f

                // The mask keeps a negative y bit pattern from sign-extending into the x half;
                // e.g. with x enabled and y disabled, the result is x's bits shifted left 32 with
                // the low half cleared.
                orthogonalAxisValue = FloatPair.fromBits(
                    java.lang.Float.floatToIntBits(draggedAxis).toLong() shl 32 or
                            (java.lang.Float.floatToIntBits(orthogonalAxis)
                                .toLong() and 0xffffffffL)
                )
            } else {
                orthogonalAxisValue = FloatPair.packedZero()
            }
            return FloatPair.box(orthogonalAxisValue)
        }


        override fun decayValue(velocity: Long, decayTime: Long, durationNs: Int): Long {

            // Only a durationNs that AnimationConfig matches to its fling source passes decayTime
            // through; any other source consumes nothing.
            if (AnimationConfig.matches(
                    durationNs,
                    AnimationConfig.flingSource()
                )
            ) {
                val readDraggedAxis = xAxisEnabled
                val readOrthogonalAxis = yAxisEnabled

                val draggedAxis =
                    if (readDraggedAxis) DragObserverScope.xOf(decayTime) else 0.0f
                val orthogonalAxis =
                    if (readOrthogonalAxis) DragObserverScope.yOf(decayTime) else 0.0f

                return DragObserverScope.fromBits(
                    java.lang.Float.floatToIntBits(draggedAxis).toLong() shl 32 or
                            (java.lang.Float.floatToIntBits(orthogonalAxis)
                                .toLong() and 0xffffffffL)
                )
            } else {
                return DragObserverScope.packedZero()
            }
        }

        override suspend fun finish(velocity: Long): Any? {
            return FloatPair.box(FloatPair.packedZero())
        }

        override fun position(velocity: Long, endTime: Int): Long {
            return DragObserverScope.packedZero()
        }
    }
}
