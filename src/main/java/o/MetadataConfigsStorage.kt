package o

/** Storage of the metadata configurations; [initialize] runs once at start. */
interface MetadataConfigsStorage {
    fun initialize()
}
