package o

/**
 * Holds the status that ProviderCheckTask reads; false until one is stored.
 */
class StatusProvider {
    companion object {
        @Volatile
        var status = false

        fun readStatus(): Boolean = status
    }
}
