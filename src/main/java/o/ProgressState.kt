/*
 * Bundles one progress entry: its pool, id, start time and callback, with holders wrapping the
 * value, a copy of the type, and a flag.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function0

class ProgressState<T, V : Holder>(
    value: T,
    val pool: Pool<T, V>,
    type: V,
    time: Long,
    private val id: T,
    val startTime: Long,
    val callback: Function0<Unit>
) {
    val flagHolder: ItemsHolder<Boolean>
    var endTime: Long
    val itemsHolderValue =
        Wrappers.hold(value, null)
    var valueHolder = Wrappers.copy(type)
    var lastTime: Long

    init {
        this.lastTime = time
        // Long.MIN_VALUE marks an end time not yet set.
        this.endTime = Long.MIN_VALUE
        this.flagHolder = Wrappers.hold(true, null)
    }
}
