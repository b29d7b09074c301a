/*
 * Singleton function object that hands back its InitMarker argument unchanged.
 */
package o

internal object IdentityFunction: Function1<InitMarker, InitMarker> {
    override fun invoke(marker: InitMarker): InitMarker {
        return marker
    }
}
