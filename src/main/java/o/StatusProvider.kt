package o

/**
 * Holds the status that ProviderCheckTask reads; false until one is stored.
 */
class StatusProvider {
    fun readStatus(): Boolean = status

    companion object {
        @Volatile
        var status = false
    }
}
