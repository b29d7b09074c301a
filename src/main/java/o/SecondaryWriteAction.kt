/*
 * Links only data.first to the holder's next requester and leaves data.second untouched.
 */
package o

internal class SecondaryWriteAction(private val holder: FocusPropertiesHolder) :
    (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, holder.nextRequester, null)
    }
}
