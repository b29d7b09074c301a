package common

/** The properties of a search event: whether searching is on. */
class SearchProperties : BaseEventProperties() {
    var searchActive: Boolean = false

    companion object {
        private const val serialVersionUID = 1L
    }
}
