package o

import coil.decode.DataSource

/**
 * The result of a [Fetcher] when it returns a [ImageSource].
 *
 * @param source The fetched image source.
 * @param mimeType An optional mime type of the source data.
 * @param dataSource The [DataSource] where this data originated.
 */
class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult() {

    /**
     * Equality covers source, mimeType and dataSource. hashCode must use the same three fields so
     * that equal results always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceResult) return false
        return source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mimeType contributes 0, so results differing only by a null versus absent type
        // hash alike.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
