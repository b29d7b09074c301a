/*
 * Links data.first to the holder's next requester with null as the third argument; data.second is
 * unused.
 */
package o

internal class WriteSyncAction(private val holder: FocusPropertiesHolder) :
    (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, holder.nextRequester, null)
    }
}
