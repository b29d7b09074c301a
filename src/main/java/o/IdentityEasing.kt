/*
 * An easing that returns each input fraction unchanged, giving linear progress.
 */
package o

internal object IdentityEasing : FloatEasing {

    override fun transform( 
        fraction: Float
    ): Float {
        return fraction
    }
}
