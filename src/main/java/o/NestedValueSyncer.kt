/*
 * Points the focus link of data.first at the holder's exit requester, passing null as the third
 * argument.
 */
package o

internal object NestedValueSyncer : (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, data.holder.exitRequester, null)
    }
}
