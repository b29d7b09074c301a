package o

// Default per-item lambda; always returns null.
class NullLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }

    /**
     * A single shared instance avoids allocating one per use.
     */
    companion object {
        @JvmField
        val INSTANCE = NullLambda()
    }
}
