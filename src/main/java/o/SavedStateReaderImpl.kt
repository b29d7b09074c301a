/*
 * Pairs each request with the holder returned by SavedStateHolderImpl.create().
 */
package o

internal object SavedStateReaderImpl : SavedStateReader {
    override fun read(request: RippleRequest): SavedStateHolderEntry {
        return SavedStateHolderEntry(request, SavedStateHolderImpl.create())
    }
}
