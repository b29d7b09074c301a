package app

/** The writers that [SessionRenewer.WriterEntry] pairs with an enabled flag. */
object WriterRegistry {
    interface Writer
}
