/*
 * Shares two Spring easings and the pass-through identity easing.
 */
package o

/**
 * Shared easing instances.
 */
object Easings {
    val defaultSpring: FloatEasing = Spring(0.4f, 0.2f)
    val softSpring: FloatEasing = Spring(0f, 0.2f)
    val linearEasing: FloatEasing = IdentityEasing
}
