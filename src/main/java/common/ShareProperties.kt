package common

/** The properties of a share event: the id of the shared document. */
class ShareProperties : BaseEventProperties() {
    var documentId: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
