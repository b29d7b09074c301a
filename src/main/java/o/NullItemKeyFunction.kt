/*
 * Maps any item, including null, to null; INSTANCE shares one copy.
 */
package o

class NullItemKeyFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullItemKeyFunction()
    }
}
