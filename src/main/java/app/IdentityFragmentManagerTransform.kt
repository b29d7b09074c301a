/*
 * A FragmentManagerTransform that hands back its input handle unchanged.
 */
package app

internal object IdentityFragmentManagerTransform : FragmentManagerTransform {
    override fun transform(fragmentManager: FragmentManagerHandle): FragmentManagerHandle {
        return fragmentManager
    }
}
