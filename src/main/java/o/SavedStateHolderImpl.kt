package o

/** The holder that each o.SavedStateReaderImpl read creates anew. */
class SavedStateHolderImpl private constructor() {
    companion object {
        fun create() = SavedStateHolderImpl()
    }
}
