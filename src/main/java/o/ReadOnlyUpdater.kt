/*
 * Links data.first to the holder's next requester, passing null as the third argument.
 */
package o

internal class ReadOnlyUpdater(
    private val holder: FocusPropertiesHolder
) : (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, holder.nextRequester, null)
    }
}
