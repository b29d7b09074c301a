package o

import java.util.UUID

/**
 * Subclasses either pass an id or get one from the random high 64 bits of a UUID.
 */
internal sealed class UniqueItem(
    val id: Long
) {
    // Each instance gets a random identifier taken from a fresh UUID.
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
