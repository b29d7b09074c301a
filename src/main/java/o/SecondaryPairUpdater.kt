/*
 * Makes the same two updates as ReadWritePairUpdater: data.first and then data.second are each
 * linked to the holder's next requester.
 */
package o

internal class SecondaryPairUpdater(
    private val holder: FocusPropertiesHolder
) : (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, holder.nextRequester, null)
        FocusLinks.updater.update(data.second, holder.nextRequester, null)
    }
}
