package o

/**
 * endPoint and appEIDPID are var, so mutating them changes equals and hashCode.
 */
data class DBCachedResponse(
    var endPoint: String = "",
    var appEIDPID: String = "",
    val paramsHash: Int = 0,
    val responseJson: String? = null
)
