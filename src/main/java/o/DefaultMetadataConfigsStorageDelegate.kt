package o

/** The app's [MetadataConfigsStorage]; it holds no configuration until one is stored. */
class DefaultMetadataConfigsStorageDelegate : MetadataConfigsStorage {
    @Volatile
    var initialized = false
        private set

    override fun initialize() {
        initialized = true
    }
}
