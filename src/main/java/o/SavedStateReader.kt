/*
 * Its companion hands out one shared reader, backed by SavedStateReaderImpl.
 */
package o

interface SavedStateReader {
    fun read(request: RippleRequest): SavedStateHolderEntry

    companion object {
        private val instance: SavedStateReader = SavedStateReaderImpl

        fun get() = instance
    }
}
