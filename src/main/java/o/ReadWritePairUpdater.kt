/*
 * Links data.first and then data.second to the holder's next requester, with one update call for
 * each.
 */
package o

internal class ReadWritePairUpdater(
    private val holder: FocusPropertiesHolder
) : (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, holder.nextRequester, null)
        FocusLinks.updater.update(data.second, holder.nextRequester, null)
    }
}
