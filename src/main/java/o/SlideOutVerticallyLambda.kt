/*
 * Wraps a WrapFocusRequesterBlock and forwards each density and unit conversion to it unchanged.
 * It adds a release wait built on a mutex and the released and canceled flags. These are public
 * fields, so outside code sets the flags and unlocks the mutex to end the wait.
 */
package o

import kotlinx.coroutines.sync.Mutex

class SlideOutVerticallyLambda(private val densityDelegate: WrapFocusRequesterBlock) : CurrentSizeScope {
    @JvmField
    val mutex: Mutex = Mutex(false)
    @JvmField
    var released: Boolean = false
    @JvmField
    var canceled: Boolean = false

    override fun toPx(f: Float): Float {
        return densityDelegate.toPx(f)
    }

    override fun toSize(j: Long): Long {
        return densityDelegate.toSize(j)
    }

    // Waits on the mutex unless the gesture was already released or canceled
    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !canceled) {
            mutex.lock()
        }
        // Returns true only for a release. After a cancel, released stays false, so the result is
        // false.
        return released
    }

    override fun textUnitToPx(j: Long): Float {
        return densityDelegate.textUnitToPx(j)
    }

    override fun density(): Float {
        return densityDelegate.density()
    }

    override fun floatToDp(f: Float): Float {
        return densityDelegate.floatToDp(f)
    }

    override fun fontScale(): Float {
        return densityDelegate.fontScale()
    }

    override fun roundToPx(f: Float): Int {
        return densityDelegate.roundToPx(f)
    }

    override fun intToDp(i: Int): Float {
        return densityDelegate.intToDp(i)
    }

    override fun roundTextUnitToPx(j: Long): Int {
        return densityDelegate.roundTextUnitToPx(j)
    }

    override fun toDpSize(j: Long): Long {
        return densityDelegate.toDpSize(j)
    }
}
