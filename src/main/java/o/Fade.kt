/*
 * Holds a target alpha together with a Float-typed animation spec.
 */
package o

import o.getContentPaddingBottom

data class Fade(
    val alpha: Float,
    val animationSpec: getContentPaddingBottom<Float>
) {
}
