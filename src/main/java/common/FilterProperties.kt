package common

/** The properties of a filter event: whether filtering is on and whether it applies to the document. */
class FilterProperties : BaseEventProperties() {
    var filterActive: Boolean = false
    var filterApplied: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
