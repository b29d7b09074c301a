/*
 * Holds an alignment, a function that maps one SizePacker to another, an animation spec over
 * SizePacker and a clip flag, with equality, hashing and text form built from all four fields.
 */
package o

import androidx.compose.ui.Alignment
import androidx.compose.animation.core.AnimationSpec

class ChangeSize(
    val alignment: Alignment,
    val size: (SizePacker) -> SizePacker,
    val animationSpec: AnimationSpec<SizePacker>,
    val clip: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeSize) return false

        if (alignment != other.alignment) return false
        // The size function is compared with its own equals, which for Kotlin lambdas is normally
        // identity, so separately created lambdas make instances unequal.
        if (size != other.size) return false
        if (animationSpec != other.animationSpec) return false
        if (clip != other.clip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        // The clip flag enters the hash as 1 or 0.
        result = 31 * result + (if (clip) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, " +
            "clip=$clip)"
    }
}
