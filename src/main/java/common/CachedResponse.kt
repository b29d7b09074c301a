package common

/** A stored server response, a row of the `responses` table: o.DBCachedResponse. */
typealias CachedResponse = o.DBCachedResponse
