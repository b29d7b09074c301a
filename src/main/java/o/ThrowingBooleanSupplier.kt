package o

/**
 * Boolean supplier that can throw exceptions.
 */
fun interface ThrowingBooleanSupplier {
    /**
     * Returns the supplied value.
     */
    @Throws(Exception::class)
    fun getAsBoolean(): Boolean
}
