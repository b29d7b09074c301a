package o

/**
 * Supplies a SizeValue; read may suspend, so callers need a coroutine.
 */
interface ValueProvider {

    suspend fun read(): SizeValue
}
