package blocks

import common.CachedResponse as CachedBlocks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** Maps entries to their JSON, skipping missing entries and entries without JSON. */
internal fun Flow<CachedBlocks?>.jsonStrings(): Flow<String> = mapNotNull { it.jsonOrNull() }
