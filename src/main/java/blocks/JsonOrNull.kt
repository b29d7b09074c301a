package blocks

import common.CachedResponse as CachedBlocks

/** The JSON held by this entry, or null when there is no entry. */
internal fun CachedBlocks?.jsonOrNull(): String? = this?.json
