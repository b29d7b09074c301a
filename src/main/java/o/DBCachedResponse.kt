/*
 * Holds one cached response's JSON together with its endpoint, an ID string and a parameter hash.
 * Every alias property and both functions return that same JSON.
 */
package o

/**
 * Data class equality covers only the four constructor properties, not the aliases.
 */
data class DBCachedResponse(
    var endPoint: String = "",
    var appEIDPID: String = "",
    val paramsHash: Int = 0,
    val responseJson: String? = null
) {
    // The callers read the stored JSON under these names too.
    val json: String? get() = responseJson
    val content: String? get() = responseJson
    val payload: String? get() = responseJson
    val body: String? get() = responseJson
    val response: String? get() = responseJson
    val text: String? get() = responseJson
    val value: String? get() = responseJson

    fun write(): String? = responseJson
    fun text(): String? = responseJson
}
