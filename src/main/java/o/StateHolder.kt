/*
 * Creates two states seeded with initialState and one internal flag starting false.
 */
package o

class StateHolder<S>(
    initialState: S,
) {
    @JvmField
    val state = StateFactory.create(initialState, null)

    @JvmField
    val snapshot = StateFactory.create(initialState, null)

    @JvmField
    internal val flag = StateFactory.create(false, null)
}
