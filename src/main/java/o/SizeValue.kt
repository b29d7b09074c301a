/*
 * Pairs a width and height Dimension, and DEFAULT uses the undefined dimension for both. It also
 * nests a fixed-length float Vector.
 */
package o

data class SizeValue(val width: Dimension, val height: Dimension) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    class Vector private constructor() {
        lateinit var values: Array<Float>
        private var size = 0

        constructor(length: Int) : this() {
            size = length
            // Every slot starts at 0f.
            values = Array<Float>(size, { index -> 0f })
        }

        /**
         * Sums the products over this vector's size, so other needs at least that many values;
         * [1,2]·[3,4] = 3+8 = 11.
         */
        fun dot(other: Vector): Float {
            var x = 0f
            for (i in 0..size - 1) {
                x += values[i] * other.values[i]
            }
            return x
        }
    }

    companion object {
        val DEFAULT = SizeValue(Dimension.defaults.undefined as Dimension, Dimension.defaults.undefined as Dimension)
    }
}
