package o

/** Something whose flag can be read once (NoOpFlags). */
interface FlagConsumer {
    /** The flag, cleared by reading it. */
    fun consumeFlag(): Boolean
}
