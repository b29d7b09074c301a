/*
 * Wraps a LocaleItem so that equality, hashing and text all follow its language tag alone.
 */
package o

class LocaleWrapper(@JvmField val item: LocaleItem) {
    /**
     * Resolves the tag through the API-level-specific source chosen by LocaleSaverProvider.
     */
    constructor(languageTag: String) : this(LocaleSaverProvider.read().read(languageTag))

    override fun equals(other: Any?): Boolean {
        when {
            other == null -> return false
            other !is LocaleWrapper -> return false
            this === other -> return true
            else -> return this.item.languageTag() == other.item.languageTag()
        }
    }

    override fun hashCode(): Int {
        return this.item.languageTag().hashCode()
    }

    override fun toString(): String {
        return this.item.languageTag()
    }

    companion object
}
