package o

import java.util.UUID

//main constructor is private; instances get a random id from the secondary constructor
sealed class DataSource private constructor(val id: Long) {

    /**
     * Keeps only the UUID's high 64 bits; each object below gets one id.
     */
    constructor(): this(UUID.randomUUID().mostSignificantBits)

    data class JsData(
        val js: String
    ): DataSource()

    object Unavailable: DataSource()

    object Unspecified: DataSource()

    data class UrlData(
        val url: String
    ): DataSource()
}
