package common

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * A stored server response, a row of the `responses` table (PrireRoDB): the JSON that endPoint gave
 * for the event appEIDPID and the parameters whose hash is paramsHash.
 */
data class CachedResponse(
    val endPoint: String,
    val appEIDPID: String,
    val paramsHash: Int,
    val responseJson: String?,
) {
    // The callers read the stored JSON under these names too.
    @get:JsonIgnore val json: String? get() = responseJson
    @get:JsonIgnore val content: String? get() = responseJson
    @get:JsonIgnore val payload: String? get() = responseJson
    @get:JsonIgnore val body: String? get() = responseJson
    @get:JsonIgnore val response: String? get() = responseJson
    @get:JsonIgnore val text: String? get() = responseJson
    @get:JsonIgnore val value: String? get() = responseJson

    fun write(): String? = responseJson
    fun text(): String? = responseJson
}
