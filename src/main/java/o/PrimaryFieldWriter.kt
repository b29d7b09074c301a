/*
 * Links data.first to the requester supplied at construction, passing null as the third argument.
 */
package o

class PrimaryFieldWriter(private val focusRequester: FocusPropertiesExit.Requester) :
    (SelectionRenderData) -> Unit {
    override fun invoke(data: SelectionRenderData) {
        FocusLinks.updater.update(data.first, focusRequester, null)
    }
}
