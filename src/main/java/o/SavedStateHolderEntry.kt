package o

/** A request paired with the holder made for it by o.SavedStateReaderImpl. */
class SavedStateHolderEntry(val request: RippleRequest, val holder: SavedStateHolderImpl)
