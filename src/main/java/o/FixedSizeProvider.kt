package o

/**
 * Every read returns the same fixed value; equality and hash follow that value.
 */
class FixedSizeProvider(private val value: SizeValue) : SizeProvider {

    override suspend fun read(): SizeValue = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedSizeProvider) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
