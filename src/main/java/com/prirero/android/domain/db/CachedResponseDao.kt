package com.prirero.android.domain.db

import common.CachedResponse
import kotlinx.coroutines.flow.Flow

/** Reads the cached server responses of [PrireRoDB] (the `responses` table); [CachedResponseDao_Impl] runs it. */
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
}
