package o

/**
 * Builds the requesters that belong to one [id], each with a fixed offset.
 */
internal class FocusPropertiesHolder(
    val id: Any
) {
    private val exitCancel = FocusPropertiesExit.IndexedRequester(id, -2)
    private val exitTarget = FocusPropertiesExit.IndexedRequester(id, 0)
    /**
     * Public offset-0 requester; NestedValueSyncer passes this one, not the private exitTarget.
     */
    val exitRequester = FocusPropertiesExit.Requester(id, 0)
    private val exitDefault = FocusPropertiesExit.IndexedRequester(id, -1)
    private val next = FocusPropertiesExit.IndexedRequester(id, 1)
    /**
     * Offset 1, matching next; the updaters pass this one.
     */
    val nextRequester = FocusPropertiesExit.Requester(id, 1)
    private val fallback = FocusPropertiesExit.IdRequester(id)
}
