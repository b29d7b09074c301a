/*
 * Wraps a decoded drawable with its sampling flag and Coil data source, and compares results by
 * value.
 */
package o

import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DecodedDrawable(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : ImageFetchResult() {

    override fun equals(other: Any?) = this === other || other is DecodedDrawable &&
        drawable == other.drawable && isSampled == other.isSampled && dataSource == other.dataSource

    /**
     * Folds the three field hashes with multiplier 31, over the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
