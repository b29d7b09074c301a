package common

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the loads and app scripts under way: each start increments it, each end decrements it,
 * so the app is idle while the count is zero.
 */
class EspressoIdlingResource {
    private val counter = AtomicInteger(0)

    fun increment() {
        counter.incrementAndGet()
    }

    /**
     * Never goes below zero.
     */
    fun decrement() {
        counter.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    fun isIdleNow(): Boolean = counter.get() == 0
}
