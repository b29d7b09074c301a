package com.prirero.android.models.enums

/**
 * The scheme of a document's address: a local file, a web address, or none given.
 */
enum class UriScheme(val scheme: String) {
    FILE("file"),
    HTTP("http"),
    HTTPS("https"),
    UNDEFINED("");

    companion object {
        /** The scheme of [uri], compared without case; an address without a known one is UNDEFINED. */
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore("://", "")?.lowercase() ?: return UNDEFINED
            return entries.firstOrNull { it != UNDEFINED && it.scheme == scheme } ?: UNDEFINED
        }
    }
}
