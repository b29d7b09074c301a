package o

/**
 * Supplies a SizeValue; read may suspend, so callers need a coroutine.
 */
interface SizeProvider {

    suspend fun read(): SizeValue
}
