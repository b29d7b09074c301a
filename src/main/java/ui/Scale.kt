/*
 * Holds a scale factor, a transform origin packed into a Long and an animation spec as one value;
 * the origin is compared, hashed and printed only through TransformOrigins.
 */
package ui

class Scale {
    var scale: Float = 0f
    var transformOrigin: Long = 0
    lateinit var animationSpec: AnimSpec<Float>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scale) return false
        // compareTo treats NaN as equal to NaN and 0f as unequal to -0f, consistent with
        // Float.hashCode.
        if (scale.compareTo(other.scale) != 0) return false
        if (!TransformOrigins.areEqual(transformOrigin, other.transformOrigin)) {
            return false
        }
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = 31 * result + TransformOrigins.hash(transformOrigin)
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Scale(scale=$scale, transformOrigin=${TransformOrigins.describe(transformOrigin)}, animationSpec=$animationSpec)"
    }
}
