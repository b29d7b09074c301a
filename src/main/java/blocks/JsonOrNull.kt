package blocks

import common.CachedResponse

/** The JSON held by this entry, or null when there is no entry. */
internal fun CachedResponse?.jsonOrNull(): String? = this?.json
