package repository

/** A request stored in the local cache under its url: a row of the `cache_entries` table of PrireRoDB. */
data class CacheEntry(val url: String, val request: String)
