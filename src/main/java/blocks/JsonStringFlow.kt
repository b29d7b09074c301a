package blocks

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** Maps entries to their JSON, skipping missing entries and entries without JSON. */
internal fun Flow<CachedResponse?>.jsonStrings(): Flow<String> = mapNotNull { it.jsonOrNull() }
