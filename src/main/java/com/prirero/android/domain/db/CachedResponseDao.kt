package com.prirero.android.domain.db

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import repository.CacheEntry

/**
 * Reads the cached server responses of [PrireRoDB] (the `responses` table) and keeps the requests stored
 * under their url (the `cache_entries` table); [CachedResponseDao_Impl] runs it.
 */
interface CachedResponseDao {
    /** The response stored for [endPoint], [paramsHash] and [appEIDPID] (null when none), again after every change. */
    fun observe(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?>

    /** [observe], under the name the conversation loader uses. */
    fun get(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> = observe(endPoint, paramsHash, appEIDPID)

    /** [observe], under the name the sessions screen's stored filters use. */
    fun loadFilters(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> = observe(endPoint, paramsHash, appEIDPID)

    /** The response stored for [endPoint], [paramsHash] and [appEIDPID], or null. */
    suspend fun fetch(endPoint: String, paramsHash: Int, appEIDPID: String): CachedResponse?

    /** [fetch], under the name the source loaders use. */
    suspend fun query(endPoint: String, paramsHash: Int, appEIDPID: String): CachedResponse? = fetch(endPoint, paramsHash, appEIDPID)

    /** Stores [entry], replacing the one stored under the same url. */
    suspend fun insert(entry: CacheEntry)

    /** Every stored entry, in the order they were stored. */
    suspend fun getEntries(): List<CacheEntry>

    /** The first stored entry, or null when none is stored. */
    suspend fun getEntry(): CacheEntry?

    /** The entry stored last, or null when none is stored. */
    suspend fun getLastEntry(): CacheEntry?

    /** The entry stored under [url] with [request], or null. */
    suspend fun findEntry(url: String, request: String): CacheEntry?

    /** [findEntry], under the name o.QueryByKeyValue uses: the key is the url, the value the request. */
    suspend fun find(key: String, value: String): CacheEntry? = findEntry(key, value)

    /** The entry stored under the url [name], or null. */
    suspend fun findOne(name: String): CacheEntry?

    /** How many entries are stored. */
    suspend fun count(): Int
}
