/*
 * A sealed base whose id defaults to the high 64 bits of a random UUID.
 */
package o

import java.util.UUID

sealed class LoadingTime(val id: Long) {
    constructor() : this(UUID.randomUUID().mostSignificantBits)
}
