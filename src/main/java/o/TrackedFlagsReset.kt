package o

/**
 * Runnable that resets every flag of the given state and marks the flags as cleared (R8 had merged it
 * into o.ClearFlagsRunnable, whose companion is the feed's footer action); out of the build.
 */
class TrackedFlagsReset(
    @JvmField val state: TrackedState
) : Runnable {

    override fun run() {
        // Locks state, then flags; code taking both monitors in the opposite order could deadlock.
        synchronized(state) {
            state.pending = false
            val flags = state.flags
            synchronized(flags) {
                // Values are reset before cleared is set, both under the flags lock, so no holder
                // of that lock sees cleared with old values.
                flags.values.fill(false)
                flags.cleared = true
            }
        }
    }
}
